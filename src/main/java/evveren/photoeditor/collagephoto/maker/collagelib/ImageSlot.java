package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * One cell of a collage layout and the photo in it.
 */
public class ImageSlot {
    final CollageView view;
    /**
     * The cell in layout units (0..1), its rectangle in view coordinates with and without padding.
     */
    final RectF cell;
    RectF bounds = new RectF();
    RectF outerBounds = new RectF();
    /**
     * Maps the photo's pixels into view coordinates; transform is its copy as last applied, read
     * for the photo's angle.
     */
    Matrix matrix = new Matrix();
    Matrix transform = new Matrix();
    float[] point = new float[2];
    int width, height;
    Bitmap bitmap;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    final Path path = new Path();

    ImageSlot(CollageView view, RectF cell) {
        this.view = view;
        this.cell = cell;
    }

    // keepMatrix leaves the photo where it stands when the new one has the same size.
    void setBitmap(Bitmap bitmap, boolean keepMatrix) {
        // A refit happens unless keepMatrix is set and the new photo has the same pixel size as
        // the old one.
        boolean fit = !keepMatrix || bitmap.getWidth() != width || bitmap.getHeight() != height;
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        if (fit) {
            fit();
        }
    }

    // The photo fills the cell, centred and cropped.
    void fit() {
        // Before the first layout the bounds are empty, so the fit waits for setBounds.
        if (bounds.isEmpty()) {
            return;
        }
        // The larger ratio covers both sides. A 400x300 photo in a 200x200 cell gets scale 0.667
        // and becomes 267x200, cropped at left and right.
        float scale = Math.max(bounds.width() / width, bounds.height() / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - width * scale / 2, bounds.centerY() - height * scale / 2);
        onMatrixChanged();
    }

    // New cell rectangles: the photo keeps its place relative to the cell and still covers it.
    void setBounds(RectF outer, RectF inner) {
        outerBounds.set(outer);
        // The first layout only fits. Later ones carry the photo's current framing over.
        if (bounds.isEmpty()) {
            bounds.set(inner);
            fit();
            return;
        }
        // The larger ratio keeps the cell covered. Going from 200x200 to 100x150 gives max(0.5,
        // 0.75) = 0.75.
        float scale = Math.max(inner.width() / bounds.width(), inner.height() / bounds.height());
        // Order matters: move the old centre to the origin, scale, then move to the new centre.
        matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(inner.centerX(), inner.centerY());
        bounds.set(inner);
        onMatrixChanged();
    }

    void rotate(float degrees) {
        // Turns about the cell's centre, so the photo stays over its cell.
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        onMatrixChanged();
    }

    void onMatrixChanged() {
        transform.set(matrix);
    }

    // The photo inside the cell's rounded rectangle; the selected one moves with the tap animation.
    void drawClipped(Canvas canvas, int layer, boolean selected) {
        path.reset();
        // round is the corner radius in pixels; 0 gives square corners.
        path.addRoundRect(bounds, view.round, view.round, Path.Direction.CW);
        draw(canvas, selected);
    }

    // Shape mode: the photo inside an oval in the cell; outline draws the oval's border.
    void drawShape(Canvas canvas, boolean selected, boolean outline) {
        path.reset();
        path.addOval(bounds, Path.Direction.CW);
        draw(canvas, selected);
        if (outline) {
            canvas.drawPath(path, view.borderPaint);
        }
    }

    void draw(Canvas canvas, boolean selected) {
        canvas.save();
        if (selected) {
            // Concatenated before clipPath, so the clip shrinks with the photo during the tap
            // animation.
            canvas.concat(view.animMatrix);
        }
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
