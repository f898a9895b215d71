package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.Context;

public class SizeUtils {

    // The longer side of a saved collage: 2048 pixels, less when the heap could not hold it.
    public static float getMaxSize(Context context) {
        return Math.min(2048f, (float) Math.sqrt(Runtime.getRuntime().maxMemory() / 16));
    }
}
