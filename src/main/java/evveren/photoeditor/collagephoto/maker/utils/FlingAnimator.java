/*
 * Continues a fling on the TouchImageView. The constructor starts a scroller from the matrix's
 * current translation, with bounds that keep an oversized image covering the view. Each frame, run
 * advances the scroller, posts the position change as a matrix translation, clamps with fixTrans
 * and reposts itself. cancel stops it early and resets the state; the view holds the current
 * instance in its fling field.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.graphics.Matrix;

class FlingAnimator implements Runnable {

    final TouchImageView imageView;

    /**
     * Set to null once run finds the scroll finished; cancel checks for that.
     */
    ScrollerWrapper scroller;
    /**
     * lastX and lastY hold the last applied scroller position, so each frame translates only by
     * the difference.
     */
    int lastX;
    int lastY;


    FlingAnimator(TouchImageView imageView, int velocityX, int velocityY) {
        this.imageView = imageView;
        imageView.state = TouchMode.FLING;
        scroller = new ScrollerWrapper(imageView, imageView.context);
        imageView.matrix.getValues(imageView.matrixValues);

        int startScrollX = (int)imageView.matrixValues[Matrix.MTRANS_X];
        int startScrollY = (int)imageView.matrixValues[Matrix.MTRANS_Y];

        int minX, maxX, minY, maxY;

        // With an image wider than the view, the translation may range from viewWidth minus
        // imageWidth up to 0; image 1500 and view 1000 allow -500 to 0. Otherwise min and max
        // equal the start, so there is no horizontal movement.
        if (imageView.getImageWidth() > imageView.viewWidth) {
            minX = imageView.viewWidth - (int)imageView.getImageWidth();
            maxX = 0;
        } else {
            minX = maxX = startScrollX;
        }

        if (imageView.getImageHeight() > imageView.viewHeight) {
            minY = imageView.viewHeight - (int)imageView.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startScrollY;
        }

        // ScrollerWrapper carries both legacyScroller and overScroller, and useLegacy decides
        // which one every call here uses.
        if (scroller.useLegacy) {
            scroller.legacyScroller.fling(startScrollX, startScrollY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        } else {
            scroller.overScroller.fling(startScrollX, startScrollY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        }

        lastX = startScrollX;
        lastY = startScrollY;
    }

    public void cancel() {
        if (scroller != null) {
            // The state is reset only while a scroller still exists.
            imageView.state = TouchMode.NONE;
            if (scroller.useLegacy) {
                scroller.legacyScroller.forceFinished(true);
            } else {
                scroller.overScroller.forceFinished(true);
            }
        }
    }

    @Override
    public void run() {

        // The listener is notified at the start of every frame, including the one that finds the
        // scroll finished.
        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }

        // are we still animating?
        if (scroller.useLegacy ? scroller.legacyScroller.isFinished() : scroller.overScroller.isFinished()) {
            scroller = null;
            return;
        }

        boolean computeScrollOffset;
        if (scroller.useLegacy) {
            computeScrollOffset = scroller.legacyScroller.computeScrollOffset();
        } else {
            // the over-scroller is advanced twice per frame; a fling that ends on the first
            // advance still moves to its end position
            computeScrollOffset = scroller.overScroller.computeScrollOffset();
            computeScrollOffset = scroller.overScroller.computeScrollOffset() || computeScrollOffset;
        }

        if (computeScrollOffset) {
            int newX = scroller.useLegacy ? scroller.legacyScroller.getCurrX() : scroller.overScroller.getCurrX();
            int newY = scroller.useLegacy ? scroller.legacyScroller.getCurrY() : scroller.overScroller.getCurrY();
            // Only the step since the previous frame is posted; a move from 120 to 135 posts 15.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            imageView.matrix.postTranslate(transX, transY);
            imageView.fixTrans();
            imageView.setImageMatrix(imageView.matrix);
            imageView.postOnAnimation(this);
        }
    }
}
