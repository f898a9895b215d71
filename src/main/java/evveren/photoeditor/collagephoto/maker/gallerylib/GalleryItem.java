package evveren.photoeditor.collagephoto.maker.gallerylib;

// One photo of an album; selectedCount is how many times it sits in the selected strip
public class GalleryItem {
    long id;
    int orientation;
    /**
     * Zero when unpicked; the badge is shown only above zero.
     */
    int selectedCount;

    GalleryItem(long id, int orientation) {
        this.id = id;
        this.orientation = orientation;
    }
}
