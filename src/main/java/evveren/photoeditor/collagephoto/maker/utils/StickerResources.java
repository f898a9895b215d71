package evveren.photoeditor.collagephoto.maker.utils;

import evveren.photoeditor.collagephoto.maker.R;

/**
 * The sticker drawables offered by the sticker lists; index 0 is the "no sticker" entry.
 */
public class StickerResources {
    /**
     * The array position is the list index, so real stickers start at 1.
     */
    public static final int[] ids = {
            R.drawable.sticker_none, R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4
    };
}
