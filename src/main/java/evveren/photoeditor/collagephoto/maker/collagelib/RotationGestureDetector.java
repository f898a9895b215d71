/*
 * Turns two-finger touch events into rotation of the selected collage slot. ACTION_DOWN gives the
 * first pointer, and ACTION_POINTER_DOWN gives the second and saves both start positions. Each
 * move measures the angle from the start vector to the current vector, folds it into -180..180,
 * snaps near right angles and rotates the slot by the change since the previous move. The
 * CollageView's lastRotation and angleSnapped carry state between moves.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.MotionEvent;

public class RotationGestureDetector {
    private int firstPointerId = -1;
    private int secondPointerId = -1;
    private float firstY;
    private float firstX;
    private float secondY;
    private float secondX;

    private RotationListener rotationListener;

    private float rotation;

    public float getRotation() {
        return rotation;
    }


    public RotationGestureDetector(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each further finger going down replaces the second pointer and restarts the
                // reference points from the current positions.
                secondPointerId = event.getPointerId(event.getActionIndex());

                int fpi = event.findPointerIndex(firstPointerId);
                int spi = event.findPointerIndex(secondPointerId);
                int pointerCount = event.getPointerCount();

                // If either pointer cannot be found the second ID is dropped, so moves are ignored
                // until another finger goes down.
                if (fpi < 0 || fpi >= pointerCount || spi < 0 || spi >= pointerCount) {
                    secondPointerId = -1;
                    break;
                }

                firstX = event.getX(fpi);
                firstY = event.getY(fpi);
                secondX = event.getX(spi);
                secondY = event.getY(spi);
                break;
            case MotionEvent.ACTION_MOVE:
                if (firstPointerId == -1 || secondPointerId == -1)
                    break;
                fpi = event.findPointerIndex(firstPointerId);
                spi = event.findPointerIndex(secondPointerId);

                pointerCount = event.getPointerCount();

                if (fpi < 0 || fpi >= pointerCount || spi < 0 || spi >= pointerCount)
                    break;
                float newFirstX = event.getX(fpi);
                float newFirstY = event.getY(fpi);
                float newSecondX = event.getX(spi);
                float newSecondY = event.getY(spi);

                // Find the rotation in degrees.
                float angle = (float) Math.toDegrees((float) Math.atan2(secondY - firstY, secondX - firstX)
                        - (float) Math.atan2(newSecondY - newFirstY, newSecondX - newFirstX));

                // Normalize the rotation angle.
                rotation = angle % 360;
                // % keeps the dividend's sign, so the value lies within -360..360 before folding;
                // e.g. -270 becomes 90.
                if (rotation < -180f) {
                    rotation += 360f;
                }
                if (rotation > 180f) {
                    rotation -= 360f;
                }
                if (rotationListener != null) {
                    // The listener must be a ViewPageRef or this cast throws ClassCastException;
                    // its view is the CollageView being edited.
                    if (((ViewPageRef) rotationListener).view.selectedSlotIndex >= 0) {
                        float newAngle = getRotation();
                        CollageView view = ((ViewPageRef) rotationListener).view;
                        view.selectedSlot = view.slotGroups.get(view.layoutIndex).slots[view.selectedSlotIndex];
                        float oldAngle = view.getAngle(view.selectedSlot.transform);
                        // already on a right angle and the gesture barely moved: stay snapped
                        if ((oldAngle == 0 || oldAngle == 90 || oldAngle == 180 || oldAngle == -180 || oldAngle == -90)
                                && Math.abs(view.lastRotation - newAngle) < 4) {
                            // Nothing is rotated and lastRotation is kept, so the slot stays put
                            // until the gesture moves 4 degrees or more from lastRotation.
                            view.angleSnapped = true;
                        } else {
                            // oldAngle - lastRotation + newAngle is tested against 0, 90, 180,
                            // -180 and -90 within 4 degrees, and a match makes it hit the target
                            // exactly. E.g. oldAngle 88, lastRotation 10 and newAngle 9 give 87,
                            // near 90. So newAngle becomes 10 + 90 - 88 = 12 and the slot turns by
                            // 10 - 12 = -2.
                            if (Math.abs(oldAngle - view.lastRotation + newAngle) < 4) {
                                newAngle = view.lastRotation - oldAngle;
                                view.angleSnapped = true;
                            }
                            if (Math.abs(oldAngle - view.lastRotation + newAngle - 90) < 4) {
                                newAngle = view.lastRotation + 90 - oldAngle;
                                view.angleSnapped = true;
                            }
                            if (Math.abs(oldAngle - view.lastRotation + newAngle - 180) < 4) {
                                newAngle = view.lastRotation + 180 - oldAngle;
                                view.angleSnapped = true;
                            }
                            if (Math.abs(oldAngle - view.lastRotation + newAngle + 180) < 4) {
                                newAngle = view.lastRotation - 180 - oldAngle;
                                view.angleSnapped = true;
                            }
                            // This else pairs only with the -90 test, so angleSnapped ends false
                            // unless this last test matches.
                            if (Math.abs(oldAngle - view.lastRotation + newAngle + 90) < 4) {
                                newAngle = view.lastRotation - 90 - oldAngle;
                                view.angleSnapped = true;
                            } else
                                view.angleSnapped = false;
                            // The slot turns by the difference from the previous move; storing
                            // newAngle as lastRotation keeps the next move incremental.
                            view.selectedSlot.rotate(view.lastRotation - newAngle);

                            view.lastRotation = newAngle;
                            view.invalidate();
                            view.requestLayout();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                firstPointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting while others remain clears the second pointer, even the first
                // finger, which stops rotation until another finger goes down.
                secondPointerId = -1;
                break;

            case MotionEvent.ACTION_CANCEL:
                firstPointerId = -1;
                secondPointerId = -1;
                break;
        }
        return true;
    }
}
