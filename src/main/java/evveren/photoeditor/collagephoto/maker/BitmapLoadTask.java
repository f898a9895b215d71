/*
 * Loads the preview image off the main thread and hands it to the preview screen. The constructor
 * captures the activity's display metrics. doInBackground passes the screen width and height, with
 * the activity's imagePath, to the renderer. onPostExecute either shows the bitmap or reports that
 * the image could not be found.
 */
package evveren.photoeditor.collagephoto.maker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.Toast;

import evveren.photoeditor.collagephoto.maker.imaging.BitmapRenderer;

class BitmapLoadTask extends AsyncTask {
    final PriviewActivity activity;
    BitmapRenderer renderer;
    DisplayMetrics metrics;

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        android.graphics.Bitmap bitmap;
        try {
            activity.getApplicationContext();
            // Any exception from loading becomes a null result, which onPostExecute treats the
            // same as a missing image.
            bitmap = renderer.loadBitmap(new int[]{metrics.widthPixels, metrics.heightPixels}, activity.imagePath);
        } catch (Exception exception) {
            return null;
        }
        return bitmap;
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onPostExecute(Object obj) {
        Bitmap bitmap;
        bitmap = (Bitmap) obj;
        if (bitmap != null) {
            activity.imageView.setImageBitmap(bitmap);
            // The view gets the loaded bitmap, while previewBitmap gets a separate immutable
            // ARGB_8888 copy, since isMutable is false.
            activity.previewBitmap = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    public BitmapLoadTask(PriviewActivity previewactivity) {
        super();
        renderer = new BitmapRenderer();
        activity = previewactivity;
        metrics = previewactivity.getResources().getDisplayMetrics();
    }
}
