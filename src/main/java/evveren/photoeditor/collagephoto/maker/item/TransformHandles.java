package evveren.photoeditor.collagephoto.maker.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

// The handles shared by scrapbook items and stickers: a frame round a w x h picture placed by a
// Matrix, the remove icon at its top-left corner and the scale icon at its bottom-right corner.
public class TransformHandles {
    public static final int NONE = 0;
    public static final int MOVE = 1;
    public static final int SCALE = 2;
    public static final int REMOVE = 3;

    final Bitmap removeIcon;
    final Bitmap scaleIcon;
    final Paint framePaint = new Paint();
    /**
     * Mapped corners as x,y pairs: top-left, top-right, bottom-right, bottom-left; the icons sit
     * on 0-1 and 4-5.
     */
    final float[] pts = new float[8];
    int mode;
    float lastX;
    float lastY;

    public TransformHandles(Bitmap removeIcon, Bitmap scaleIcon) {
        this.removeIcon = removeIcon;
        this.scaleIcon = scaleIcon;
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2.0f);
    }

    void corners(Matrix m, float w, float h) {
        float[] p = {0, 0, w, 0, w, h, 0, h};
        m.mapPoints(this.pts, p);
    }

    public void draw(Canvas canvas, Matrix m, float w, float h) {
        corners(m, w, h);
        for (int i = 0; i < 8; i += 2) {
            // The (i + 2) % 8 index closes the frame from the last corner back to the first.
            canvas.drawLine(this.pts[i], this.pts[i + 1], this.pts[(i + 2) % 8], this.pts[(i + 3) % 8], this.framePaint);
        }
        canvas.drawBitmap(this.removeIcon, this.pts[0] - this.removeIcon.getWidth() / 2f, this.pts[1] - this.removeIcon.getHeight() / 2f, null);
        canvas.drawBitmap(this.scaleIcon, this.pts[4] - this.scaleIcon.getWidth() / 2f, this.pts[5] - this.scaleIcon.getHeight() / 2f, null);
    }

    // Starts a gesture at (x, y): REMOVE or SCALE on an icon (when the handles are shown), MOVE on
    // the picture, otherwise NONE.
    public int down(Matrix m, float w, float h, boolean handles, float x, float y) {
        this.lastX = x;
        this.lastY = y;
        corners(m, w, h);
        // Hit radius is half the icon width; remove is tested first, so it wins where the icons
        // overlap.
        if (handles && Math.hypot(x - this.pts[0], y - this.pts[1]) <= this.removeIcon.getWidth() / 2f) {
            this.mode = REMOVE;
        } else if (handles && Math.hypot(x - this.pts[4], y - this.pts[5]) <= this.scaleIcon.getWidth() / 2f) {
            this.mode = SCALE;
        } else {
            Matrix inverse = new Matrix();
            m.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            // Testing in picture coordinates keeps the hit exact for a rotated or scaled picture.
            this.mode = p[0] >= 0 && p[0] <= w && p[1] >= 0 && p[1] <= h ? MOVE : NONE;
        }
        return this.mode;
    }

    // Drag: MOVE translates; SCALE scales and rotates round the picture's centre.
    public void move(Matrix m, float w, float h, float x, float y) {
        if (this.mode == MOVE) {
            m.postTranslate(x - this.lastX, y - this.lastY);
        } else if (this.mode == SCALE) {
            float[] c = {w / 2f, h / 2f};
            m.mapPoints(c);
            float d0 = (float) Math.hypot(this.lastX - c[0], this.lastY - c[1]);
            float d1 = (float) Math.hypot(x - c[0], y - c[1]);
            // Skips a finger on the centre, where the ratio or angle is undefined.
            if (d0 > 0 && d1 > 0) {
                // Dragging from 100 px right of the centre to 100 px below it rotates by 90
                // degrees.
                double angle = Math.atan2(y - c[1], x - c[0]) - Math.atan2(this.lastY - c[1], this.lastX - c[0]);
                m.postScale(d1 / d0, d1 / d0, c[0], c[1]);
                m.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
            }
        }
        // Updated in every mode so each move steps from the previous point.
        this.lastX = x;
        this.lastY = y;
    }
}
