/*
 * Runnable that reapplies the gallery's saved list view state to its list; when nothing was saved
 * it does nothing.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.util.Log;

class ListStateRestorer implements Runnable {
    final GalleryActivity gallery;

    ListStateRestorer(GalleryActivity gallery) {
        this.gallery = gallery;
    }

    public void run() {
        if (this.gallery.listViewState != null) {
            Log.d("GalleryActivity", "trying to restore listview state..");
            this.gallery.listView.onRestoreInstanceState(this.gallery.listViewState);
        }
    }
}
