package evveren.photoeditor.collagephoto.maker.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files for showing on screen.
 */
public class BitmapRenderer {

    /**
     * Decodes the file at path, sub-sampled by the smallest power of two that makes it fit within
     * maxSize (width, height); null when the file is missing or is no image.
     */
    public Bitmap loadBitmap(int[] maxSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Integer division: a 4000x3000 file with maxSize {1080, 1920} gives widths 4000, 2000,
        // then 1000, so sampleSize 4.
        while (options.outWidth / sampleSize > maxSize[0] || options.outHeight / sampleSize > maxSize[1]) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
