package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Loads the picked photos, each shrunk so its longer side stays near the size the collage needs.
 */
public class BitmapLoader {

    // The longer side a photo may keep when count photos share the collage: at most maxSize.
    public static int calculateSize(Context context, int count, float maxSize) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 x 1920 screen with 4 photos gives 1920 * 6 / 4 = 2880, capped at
        // maxSize. A count of 0 divides to infinity, so maxSize is returned.
        return (int) Math.min(maxSize, Math.max(dm.widthPixels, dm.heightPixels) * 6f / count);
    }

    // A MediaStore photo by id, turned upright by its orientation; null when it cannot be read.
    public static Bitmap loadBitmap(Context context, long id, int orientation, int maxSide, boolean scrapBook) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; the stream is opened again for the real decode
            // because the first one has already been read.
            options.inJustDecodeBounds = true;
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            setSampleSize(options, maxSide, scrapBook);
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream returns null for data it cannot decode, and that null is passed on.
            if (bitmap == null || orientation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            // orientation is in degrees, and the rotation runs on the already shrunk bitmap.
            matrix.postRotate(orientation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The same two passes from a file path, without any rotation; an unreadable file gives null.
     */
    public static Bitmap loadBitmap(String path, int maxSide, boolean scrapBook) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        setSampleSize(options, maxSide, scrapBook);
        return BitmapFactory.decodeFile(path, options);
    }

    // Scrapbook items are shown smaller, so they are decoded at half the size.
    static void setSampleSize(BitmapFactory.Options options, int maxSide, boolean scrapBook) {
        if (scrapBook) {
            maxSide /= 2;
        }
        options.inSampleSize = 1;
        // Doubles until both sides fit: a 4000 x 3000 photo with maxSide 1000 gets 4 and decodes
        // at 1000 x 750.
        while (options.outWidth / options.inSampleSize > maxSide || options.outHeight / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        // Reset so that the next decode with these options returns pixels.
        options.inJustDecodeBounds = false;
    }
}
