/*
 * Main touch handler for TouchImageView. Each event goes first to the scale and gesture detectors;
 * then, unless a zoom or zoom animation is running, a one-finger drag pans the image and fixTrans
 * clamps it. Every event then applies the matrix, is forwarded to the user touch listener and
 * notifies the matrix listener, and it is always reported as consumed.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

    final TouchImageView imageView;
    private PointF lastTouch;

    TouchListener(TouchImageView imageView) {
        this.imageView = imageView;
        this.lastTouch = new PointF();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first, so a pinch starting on this event has already set ZOOM and the
        // drag code below skips it.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        if (imageView.state == TouchMode.NONE
                || imageView.state == TouchMode.DRAG
                || imageView.state == TouchMode.FLING) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A press stops any running fling and starts a drag from this point.
                    lastTouch.set(curr);
                    if (imageView.fling != null) {
                        imageView.fling.cancel();
                    }
                    imageView.state = TouchMode.DRAG;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchMode.DRAG) {
                        // Deltas are measured from the previous move event, which is why lastTouch
                        // is updated after each step.
                        float deltaX = curr.x - lastTouch.x;
                        float deltaY = curr.y - lastTouch.y;
                        // no drag along an axis where the image fits inside the view
                        float fixTransX = imageView.getImageWidth() <= imageView.viewWidth ? 0 : deltaX;
                        float fixTransY = imageView.getImageHeight() <= imageView.viewHeight ? 0 : deltaY;
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTrans();
                        lastTouch.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the drag; later moves are ignored until a new
                // ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.state = TouchMode.NONE;
                    break;
            }
        }

        // The matrix is applied on every event, including ones the drag code ignored.
        imageView.setImageMatrix(imageView.matrix);

        // User-defined OnTouchListener
        if (imageView.userTouchListener != null) {
            imageView.userTouchListener.onTouch(v, event);
        }

        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }

        return true; // indicate event was handled
    }
}
