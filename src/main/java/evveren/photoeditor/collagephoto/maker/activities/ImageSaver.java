package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import evveren.photoeditor.collagephoto.maker.R;

/**
 * Writes the mirror editor's picture, fitted into width x height, as a JPEG in the save folder.
 */
class ImageSaver {
    /** Returns the saved file's path, or null when it could not be written. */
    static String saveMirror(MirrorView view, boolean recycle, int width, int height) {
        Bitmap bitmap = view.activity.currentBitmap;
        // One scale for both sides keeps the aspect: a 1000 x 500 picture fitted into 800 x 800
        // gets 0.8 and becomes an 800 x 400 JPEG.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // drawContent draws in picture coordinates, so this scale maps them onto out.
        canvas.scale(scale, scale);
        view.drawContent(canvas);

        File dir = new File(Environment.getExternalStorageDirectory() + view.getContext().getString(R.string.directory));
        dir.mkdirs();
        // Named by the save time in milliseconds; the album sorts on these names to show the
        // newest first.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            stream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs whether the write worked or not; with recycle false, out is left to the garbage
            // collector.
            if (recycle) {
                out.recycle();
            }
        }
    }
}
