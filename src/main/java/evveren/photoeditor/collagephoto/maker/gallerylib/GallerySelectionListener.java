package evveren.photoeditor.collagephoto.maker.gallerylib;

public interface GallerySelectionListener {
    void onSelectionChanged(long[] ids, int[] positions, boolean primaryFlag, boolean secondaryFlag);

    void onSelectionCleared();
}
