/*
 * Routes seek bar changes to the page's collage view. Round, padding and size follow every
 * progress change, while blur is applied only when the bar is released. Every branch is skipped
 * while the collage view has not been built.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.util.Log;
import android.widget.SeekBar;

import evveren.photoeditor.collagephoto.maker.R;

class CollageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CollagePage page;

    CollageSeekBarListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekbar_round) {
            CollageView collageView = this.page.collageView;
            if (collageView != null) {
                collageView.setRound(progress);
            }
        } else if (id == R.id.seekbar_padding) {
            CollageView collageView = this.page.collageView;
            if (collageView != null) {
                // Passes the view's current padding together with the new progress; the size
                // branch does the same with sizeValue.
                collageView.setPadding(collageView.padding, progress);
            }
        } else if (id == R.id.seekbar_size) {
            CollageView collageView = this.page.collageView;
            if (collageView != null) {
                collageView.setSize(collageView.sizeValue, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Like the other bars, the blur waits for the collage view, which loading builds.
        if (seekBar.getId() == R.id.seekbar_collage_blur && this.page.collageView != null) {
            // Progress is divided by 4 and clamped to 0..25, e.g. 60 gives 15 and 120 gives 30,
            // which becomes 25; the int cast truncates, so 13 gives 3.25 and then 3.
            float radius = seekBar.getProgress() / 4.0f;
            if (radius > 25.0f) {
                radius = 25.0f;
            }
            if (radius < 0.0f) {
                radius = 0.0f;
            }
            Log.e("CollageView", "blur radius " + radius);
            this.page.collageView.setBlurRadius((int) radius, false);
        }
    }
}
