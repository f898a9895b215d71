package evveren.photoeditor.collagephoto.maker.collagelib;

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
        // The value 17 is the left focus direction, so this scrolls to the start.
        this.scrollView.fullScroll(17);
    }
}
