/*
 * Copies the two pick lists into arrays with the same index for the same pick, then passes them
 * with the mirror and square flags to the gallery listener.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

// Hands the picks on from the main thread (proceed() is called from the ad-wait timers)
class ProceedRunnable implements Runnable {
    final GalleryActivity gallery;

    ProceedRunnable(GalleryActivity gallery) {
        this.gallery = gallery;
    }

    public void run() {
        int count = this.gallery.selectedIds.size();
        // An empty pick list sends nothing to the listener.
        if (count == 0) {
            return;
        }
        long[] ids = new long[count];
        int[] orientations = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = this.gallery.selectedIds.get(i);
            orientations[i] = this.gallery.selectedOrientations.get(i);
        }
        this.gallery.galleryListener.onSelectionChanged(ids, orientations, this.gallery.mirror, this.gallery.square);
    }
}
