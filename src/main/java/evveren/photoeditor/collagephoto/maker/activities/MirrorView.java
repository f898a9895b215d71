/*
 * Draws in picture coordinates and maps them to the screen with viewMatrix, which is rebuilt on
 * each onDraw from where the bars currently are. ImageSaver calls drawContent with its own scale,
 * so the saved file gets the same mirror, texts and sticker without the view matrix. Touch points
 * go through the inverse of viewMatrix, so stickerMatrix stays in picture coordinates in both
 * cases.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.text.TextData;

/**
 * Draws the editor's picture mirrored, with its texts and sticker. Everything is drawn in picture
 * coordinates; viewMatrix fits the picture between the editor's bars.
 */
@SuppressLint("ViewConstructor")
class MirrorView extends View {
    static final int MODE_LEFT = 0, MODE_RIGHT = 1, MODE_TOP = 2, MODE_BOTTOM = 3;
    final MirrorNewActivity activity;
    int mode = MODE_LEFT;
    public Bitmap stickerBitmap;
    /**
     * Identity means the sticker has not been placed yet; drawContent then centres it.
     */
    final Matrix stickerMatrix = new Matrix();
    public final Matrix viewMatrix = new Matrix();
    /**
     * Holds the x and y of up to two pointers, reused between events: slots 0-1 for the first
     * pointer, 2-3 for the second.
     */
    final float[] touch = new float[4];
    float lastX, lastY, lastSpan;

    MirrorView(MirrorNewActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void updateViewMatrix() {
        Bitmap bitmap = activity.currentBitmap;
        // Spans the full width, between the top bar's bottom and the bottom bar's top. CENTER
        // keeps the aspect ratio: a 1000 x 500 picture in a 1080 x 1500 gap starting at y 100
        // scales by 1.08 to 1080 x 540 and lands at y 580.
        RectF free = new RectF(0, activity.findViewById(R.id.mirror_top_bar).getBottom(), getWidth(),
                activity.findViewById(R.id.mirror_bottom_bar).getTop());
        viewMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), free, Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateViewMatrix();
        canvas.save();
        canvas.concat(viewMatrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** Draws the mirrored picture, the applied texts and the sticker in picture coordinates. */
    void drawContent(Canvas canvas) {
        Bitmap bitmap = activity.currentBitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The kept half, drawn in place and then flipped onto the other half.
        Rect half = new Rect(mode == MODE_RIGHT ? w / 2 : 0, mode == MODE_BOTTOM ? h / 2 : 0,
                mode == MODE_LEFT ? w / 2 : w, mode == MODE_TOP ? h / 2 : h);
        canvas.drawBitmap(bitmap, half, half, null);
        canvas.save();
        if (mode == MODE_LEFT || mode == MODE_RIGHT) {
            // Mirrors about the picture's middle line: x becomes w - x, so the left half lands on
            // the right.
            canvas.scale(-1, 1, w / 2f, 0);
        } else {
            canvas.scale(1, -1, 0, h / 2f);
        }
        canvas.drawBitmap(bitmap, half, half, null);
        canvas.restore();

        if (activity.textUpdated) {
            for (TextData text : activity.textDataList) {
                canvas.save();
                canvas.concat(text.savedMatrix);
                canvas.drawText(text.text, text.x, text.y, text.paint);
                canvas.restore();
            }
        }
        if (stickerBitmap != null) {
            if (stickerMatrix.isIdentity()) {
                // A new sticker starts a third of the picture wide, in its middle.
                float scale = w / 3f / stickerBitmap.getWidth();
                stickerMatrix.setScale(scale, scale);
                stickerMatrix.postTranslate((w - stickerBitmap.getWidth() * scale) / 2, (h - stickerBitmap.getHeight() * scale) / 2);
            }
            canvas.drawBitmap(stickerBitmap, stickerMatrix, null);
        }
    }

    /** One finger on the sticker moves it, two fingers scale it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerBitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        viewMatrix.invert(inverse);
        int pointers = Math.min(event.getPointerCount(), 2);
        for (int i = 0; i < pointers; i++) {
            touch[2 * i] = event.getX(i);
            touch[2 * i + 1] = event.getY(i);
        }
        inverse.mapPoints(touch, 0, touch, 0, pointers);
        float span = pointers < 2 ? 0 : (float) Math.hypot(touch[2] - touch[0], touch[3] - touch[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF bounds = new RectF(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
                stickerMatrix.mapRect(bounds);
                // When the press misses the sticker's mapped bounds, returning false leaves the
                // gesture unconsumed, and the view then receives no more events of it.
                if (!bounds.contains(touch[0], touch[1])) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Spans of 200 then 300 scale by 1.5 about the fingers' midpoint, and lastSpan 0
                // skips the step so nothing is divided by zero. ACTION_POINTER_DOWN has no case
                // but still reaches the bookkeeping below, which records the two-finger span as
                // lastSpan.
                if (pointers == 2 && lastSpan > 0) {
                    stickerMatrix.postScale(span / lastSpan, span / lastSpan, (touch[0] + touch[2]) / 2, (touch[1] + touch[3]) / 2);
                } else if (pointers == 1) {
                    stickerMatrix.postTranslate(touch[0] - lastX, touch[1] - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the sticker.
                int stay = event.getActionIndex() == 0 ? 2 : 0;
                touch[0] = touch[stay];
                touch[1] = touch[stay + 1];
                span = 0;
                break;
        }
        // Stored for every action, so the next move measures its delta from this event.
        lastX = touch[0];
        lastY = touch[1];
        lastSpan = span;
        return true;
    }
}
