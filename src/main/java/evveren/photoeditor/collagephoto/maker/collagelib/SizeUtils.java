package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.Context;

public class SizeUtils {

    // The longer side of a saved collage.
    public static float getMaxSize(Context context) {
        // The same on every device, whatever the context.
        return 2048f;
    }
}
