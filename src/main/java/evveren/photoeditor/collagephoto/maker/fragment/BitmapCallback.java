/*
 * Receives the finished bitmap from ApplyEffectTask.onPostExecute.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap newBitmap);
}
