/*
 * Passes single taps on CollageView to handleTap unless view.ignoreTaps is set. Both callbacks
 * return true to consume the event, and onSingleTapConfirmed only logs.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final CollageView view;

    GestureListener(CollageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.d("Gestures", "onSingleTapConfirmed: ");

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("Gestures", "onSingleTapUp: ");
        // Acting on finger-up means the tap is handled without waiting for the double-tap timeout
        // that onSingleTapConfirmed needs.
        if (!view.ignoreTaps) {
            view.handleTap(e.getX(), e.getY(), true);
        }
        return true;
    }
}
