/*
 * Runnable that scrolls a horizontal scroll view to its right end using its first child's measured
 * width, so it has to run after layout has measured that child.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.widget.HorizontalScrollView;

class ScrollToContentEndRunnable implements Runnable {
    final CollagePage page;
    final HorizontalScrollView scrollView;

    ScrollToContentEndRunnable(CollagePage collagePage, HorizontalScrollView horizontalScrollView) {
        this.page = collagePage;
        this.scrollView = horizontalScrollView;
    }

    @Override
    public void run() {
        this.scrollView.scrollTo(this.scrollView.getChildAt(0).getMeasuredWidth(), 0);
    }
}
