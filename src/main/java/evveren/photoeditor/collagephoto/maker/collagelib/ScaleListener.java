/*
 * Applies pinch zoom to the selected collage slot. Each scale event takes the detector's factor,
 * clamps it to 0.1–5.0 and post-scales the slot's matrix around a center before notifying the slot
 * and redrawing. Nothing changes while selectedSlotIndex is negative, yet the event is still
 * reported as handled.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CollageView view;

    ScaleListener(CollageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (view.selectedSlotIndex >= 0) {
            view.scaleFactor = detector.getScaleFactor();
            detector.isInProgress();

            // e.g. 6.0 becomes 5.0 and 0.05 becomes 0.1; getScaleFactor is relative to the
            // previous event, so this limits each step, not the total zoom.
            view.scaleFactor = Math.max(0.1f, Math.min(view.scaleFactor, 5.0f));
            SlotGroup s = view.slotGroups.get(view.layoutIndex);
            view.selectedSlot = s.slots[view.selectedSlotIndex];
            if (view.collagePage.shapeMode) {
                // Scale around the slot's mapped center point
                ImageSlot is = view.selectedSlot;
                is.point[0] = is.width / 2;
                is.point[1] = is.height / 2;
                // mapPoints turns the local center (width/2, height/2) into matrix coordinates in
                // place, so the image scales about its drawn center.
                is.matrix.mapPoints(is.point);
                is.matrix.postScale(view.scaleFactor, view.scaleFactor, is.point[0], is.point[1]);
                is.onMatrixChanged();
            } else {
                ImageSlot is = view.selectedSlot;
                // Outside shapeMode the pivot is the center of the slot's bounds rectangle
                // instead.
                is.matrix.postScale(view.scaleFactor, view.scaleFactor, is.bounds.centerX(), is.bounds.centerY());
                is.onMatrixChanged();
            }
            view.invalidate();
            view.requestLayout();
            return true;
        }
        // Returning true even with no selection keeps the detector's factor relative to the last
        // event, not accumulated.
        return true;
    }
}
