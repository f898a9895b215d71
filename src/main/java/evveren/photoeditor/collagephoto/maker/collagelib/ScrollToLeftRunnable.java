/*
 * Runnable that brings a horizontal scroll view back to its left edge; fullScroll with FOCUS_LEFT
 * may also move focus to the leftmost child.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollToLeftRunnable implements Runnable {
    final CollagePage page;
    final HorizontalScrollView scrollView;

    ScrollToLeftRunnable(CollagePage collagePage, HorizontalScrollView horizontalScrollView) {
        this.page = collagePage;
        this.scrollView = horizontalScrollView;
    }

    @Override
    public void run() {
        // Scrolls to the start.
        this.scrollView.fullScroll(View.FOCUS_LEFT);
    }
}
