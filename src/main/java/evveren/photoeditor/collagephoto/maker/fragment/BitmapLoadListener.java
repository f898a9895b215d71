package evveren.photoeditor.collagephoto.maker.fragment;

import android.graphics.Bitmap;

import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;

/**
 * Answers the effect fragment's buttons: apply gives the result and its settings, cancel fails.
 */
public interface BitmapLoadListener {
    /**
     * bitmap is the edited result, or the unedited source when no effect has run.
     */
    void onBitmapLoaded(Bitmap bitmap, ParcelSettings settings);

    void onBitmapFailed();
}
