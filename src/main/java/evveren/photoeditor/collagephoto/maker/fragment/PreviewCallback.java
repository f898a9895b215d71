package evveren.photoeditor.collagephoto.maker.fragment;

import android.graphics.Bitmap;

/**
 * The fragment's default bitmapCallback: shows each result in its own preview.
 */
class PreviewCallback implements BitmapCallback {
    final EffectFragment fragment;

    PreviewCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap newBitmap) {
        // Touches the ImageView directly, so it must be called on the main thread.
        fragment.preview.setImageBitmap(newBitmap);
    }
}
