package evveren.photoeditor.collagephoto.maker.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from assets/fonts, loaded once each. */
public class FontLoader {
    /**
     * Static and never emptied, so it is shared by every Context. TextData.readObject reads it
     * without loading, so only fonts already loaded in this process come back.
     */
    static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    /** Returns null when the font cannot be read. */
    public static Typeface loadTypeface(Context context, String name) {
        // Tested with containsKey: a failed load stores nothing and is retried on the next call,
        // while a loaded font is never read again.
        if (!cache.containsKey(name)) {
            try {
                cache.put(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return cache.get(name);
    }
}
