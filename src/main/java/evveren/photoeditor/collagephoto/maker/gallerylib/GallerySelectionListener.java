/*
 * Callback for a changed selection, given ids and orientations, or for a cleared one.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

public interface GallerySelectionListener {
    void onSelectionChanged(long[] ids, int[] orientations, boolean scrapBook, boolean shape);

    void onSelectionCleared();
}
