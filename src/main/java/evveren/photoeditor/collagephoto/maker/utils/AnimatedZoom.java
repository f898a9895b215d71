/*
 * Animates the TouchImageView's zoom toward a target scale over 500 ms while moving the focus spot
 * toward the view centre. Each frame rescales about the focus, translates, runs fixScaleTrans,
 * applies the matrix and reposts itself until the eased progress reaches 1. The view stays in
 * ANIMATE_ZOOM for the whole run and returns to NONE on the last frame.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class AnimatedZoom implements Runnable {

    private final AccelerateDecelerateInterpolator interpolator;
    final TouchImageView imageView;
    private final long startTime;

    private final float startScale;
    private final PointF startPoint;
    private final PointF endPoint;
    private final float focusX;
    private final float focusY;

    private final boolean stretch;
    private final float targetScale;
    private static final float ZOOM_TIME = 500;

    AnimatedZoom(TouchImageView imageView, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.imageView = imageView;
        // The state is set before the first frame, so GestureListener.onDoubleTap and
        // TouchListener's pan handling are skipped while the animation is pending.
        imageView.state = TouchMode.ANIMATE_ZOOM;
        startTime = System.currentTimeMillis();
        startScale = imageView.currentZoom;
        this.targetScale = targetZoom;
        stretch = stretchImageToSuper;
        // The touch point is converted to bitmap coordinates so the same image spot can be tracked
        // while the matrix changes; startPoint is that spot's screen position now.
        PointF focusPoint = imageView.transformCoordTouchToBitmap(focusX, focusY, false);
        this.focusX = focusPoint.x;
        this.focusY = focusPoint.y;
        startPoint = imageView.transformCoordBitmapToTouch(this.focusX, this.focusY);
        // This uses integer division, so a width of 1081 gives 540.
        endPoint = new PointF(imageView.viewWidth / 2, imageView.viewHeight / 2);
    }

    @Override
    public void run() {
        float t = interpolate();
        double deltaScale = calculateDeltaScale(t);
        imageView.scaleImage(deltaScale, focusX, focusY, stretch);
        translateImageToCenterTouchPosition(t);
        imageView.fixScaleTrans();
        imageView.setImageMatrix(imageView.matrix);
        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }
        // Reposting on the next animation frame repeats run until t reaches 1; the state is reset
        // only on that final frame.
        if (t < 1f) {
            imageView.postOnAnimation(this);
        } else {
            imageView.state = TouchMode.NONE;
        }
    }

    /**
     * Interpolate between where the image should start and end in order to translate the image
     * to the center of the screen.
     */
    private void translateImageToCenterTouchPosition(float t) {
        // The target moves linearly from startPoint to endPoint; translating from the spot's
        // current screen position also cancels drift caused by the rescale.
        float targetX = (endPoint.x - startPoint.x) * t + startPoint.x;
        float targetY = (endPoint.y - startPoint.y) * t + startPoint.y;
        PointF curr = imageView.transformCoordBitmapToTouch(focusX, focusY);
        imageView.matrix.postTranslate(targetX - curr.x, targetY - curr.y);
    }

    /**
     * Use interpolator to get t
     */
    private float interpolate() {
        long currTime = System.currentTimeMillis();
        // Elapsed time over 500 ms is clamped to 1 and then eased; 250 ms gives 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float elapsed = (currTime - startTime) / ZOOM_TIME;
        elapsed = Math.min(1f, elapsed);
        return interpolator.getInterpolation(elapsed);
    }

    /**
     * Interpolate the current targeted zoom and get the delta
     * from the current zoom.
     */
    private double calculateDeltaScale(float t) {
        double zoom = (targetScale - startScale) * t + startScale;
        // Returns the ratio of the wanted zoom to the current one, passed to scaleImage as
        // deltaScale. For example, start 1, target 3 and t 0.5 give zoom 2, and with currentZoom
        // 1.5 the ratio is about 1.33.
        return zoom / imageView.currentZoom;
    }
}
