package evveren.photoeditor.collagephoto.maker.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/**
 * Decodes image files for showing on screen.
 */
public class BitmapRenderer {

    /**
     * Decodes the file at path, sub-sampled by the smallest power of two that makes it fit within
     * maxSize (width, height). Throws when the file is missing or is no image.
     */
    public Bitmap loadBitmap(int[] maxSize, String path) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new FileNotFoundException("No image at " + path);
        }
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxSize[0] || options.outHeight / sampleSize > maxSize[1]) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new FileNotFoundException("Cannot decode " + path);
        }
        return bitmap;
    }
}
