package evveren.photoeditor.collagephoto.maker.utils;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Holds the scroller a fling runs on: the plain Scroller before Gingerbread, else an OverScroller.
 */
class ScrollerWrapper {
    boolean useLegacy;
    Scroller legacyScroller;
    OverScroller overScroller;

    ScrollerWrapper(TouchImageView imageView, Context context) {
        // Only one of the two scrollers is created and the other stays null, so code must check
        // useLegacy before touching either.
        useLegacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
        if (useLegacy) {
            legacyScroller = new Scroller(context);
        } else {
            overScroller = new OverScroller(context);
        }
    }
}
