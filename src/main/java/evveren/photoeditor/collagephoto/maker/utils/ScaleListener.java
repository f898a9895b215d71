/*
 * Drives pinch zoom on TouchImageView. It enters ZOOM on begin and applies each event's scale
 * factor about the gesture focus. At the end, if the zoom left the minScale to maxScale range, it
 * animates back to the nearest bound about the view centre.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;

    ScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.state = TouchMode.ZOOM;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        double deltaScale = detector.getScaleFactor();
        // The detector's factor is the ratio since the previous scale event, so each call rescales
        // relative to the current zoom.
        imageView.scaleImage(deltaScale, detector.getFocusX(), detector.getFocusY(), true);

        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // The state returns to NONE before any snap-back; AnimatedZoom then sets ANIMATE_ZOOM.
        imageView.state = TouchMode.NONE;
        float targetZoom = imageView.currentZoom;
        boolean shouldAnimateToMaxMinScale = false;
        // With max 3, a pinch ending at 3.4 animates back to 3; a zoom inside the range needs no
        // animation.
        if (imageView.currentZoom > imageView.maxScale) {
            targetZoom = imageView.maxScale;
            shouldAnimateToMaxMinScale = true;
        } else if (imageView.currentZoom < imageView.minScale) {
            targetZoom = imageView.minScale;
            shouldAnimateToMaxMinScale = true;
        }

        if (shouldAnimateToMaxMinScale) {
            AnimatedZoom anim = new AnimatedZoom(imageView,
                    targetZoom, imageView.viewWidth / 2, imageView.viewHeight / 2, true);
            imageView.postOnAnimation(anim);
        }
    }
}
