package evveren.photoeditor.collagephoto.maker.utils;

/**
 * Callback invoked when the image matrix has changed.
 */
public interface OnMatrixChangedListener {
    /**
     * Called after the image matrix is changed by a drag, pinch, fling or animated zoom.
     */
    void onMatrixChanged();
}
