/*
 * Handles tap, long-press, fling and double-tap gestures for TouchImageView. A user
 * doubleTapListener gets first say on taps. A fling replaces any running FlingAnimator. A double
 * tap while idle animates the zoom between minScale and maxScale.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView imageView;

    GestureListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onSingleTapConfirmed(e);
        }
        // Without a user listener, a confirmed single tap becomes an ordinary view click.
        return imageView.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        if (imageView.fling != null) {
            // Cancelling the old fling first means only one fling moves the matrix at a time.
            imageView.fling.cancel();
        }
        imageView.fling = new FlingAnimator(imageView, (int) velocityX,
                (int) velocityY);
        imageView.postOnAnimation(imageView.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (imageView.doubleTapListener != null) {
            consumed = imageView.doubleTapListener.onDoubleTap(e);
        }
        if (imageView.state == TouchMode.NONE) {
            // Only a zoom exactly at minScale goes to maxScale; any other zoom returns to
            // minScale, so min 1, max 3 and current 1.7 go to 1.
            float targetZoom = (imageView.currentZoom == imageView.minScale) ? imageView.maxScale : imageView.minScale;
            AnimatedZoom anim = new AnimatedZoom(imageView, targetZoom, e.getX(), e.getY(), false);
            imageView.postOnAnimation(anim);
            // The user listener's result is overridden to true whenever the built-in zoom starts.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }
}
