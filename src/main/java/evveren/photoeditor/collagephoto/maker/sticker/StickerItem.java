package evveren.photoeditor.collagephoto.maker.sticker;

import android.graphics.Matrix;

// A sticker on the collage: its drawable and where it stands (maps the decoded drawable's pixels
// into view coordinates).
public class StickerItem {
    /**
     * Also the key of the overlay's bitmap cache.
     */
    final int resId;
    final Matrix matrix;
    /**
     * Cleared by the remove handle. A hidden sticker stays in the list but is neither drawn nor
     * hit by touches.
     */
    boolean visible = true;

    public StickerItem(int resId, Matrix matrix) {
        this.resId = resId;
        this.matrix = matrix;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getResId() {
        return this.resId;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }
}
