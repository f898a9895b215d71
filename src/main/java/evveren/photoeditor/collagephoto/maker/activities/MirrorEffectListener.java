package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.Bitmap;

import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragment.BitmapLoadListener;

/**
 * The effect fragment's apply/cancel on the mirror: apply keeps the result and its settings,
 * cancel goes back to the last applied picture.
 */
class MirrorEffectListener implements BitmapLoadListener {
    final MirrorNewActivity activity;

    MirrorEffectListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ParcelSettings settings) {
        // appliedBitmap is what a later cancel goes back to.
        activity.appliedBitmap = bitmap;
        activity.effectSettings = new ParcelSettings(settings);
        activity.closeEffect(bitmap);
    }

    @Override
    public void onBitmapFailed() {
        // On failure the mirror shows the last applied picture again.
        activity.closeEffect(activity.appliedBitmap);
    }
}
