/*
 * Receives a finished bitmap through BitmapCallback, stores it as the activity's currentBitmap and
 * asks mirrorView to redraw; postInvalidate may be called from any thread.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.Bitmap;

import evveren.photoeditor.collagephoto.maker.fragment.BitmapCallback;

class BitmapListener implements BitmapCallback {
    final MirrorNewActivity activity;

    BitmapListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        activity.mirrorView.postInvalidate();
    }
}
