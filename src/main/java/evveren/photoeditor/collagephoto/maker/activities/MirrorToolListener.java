/*
 * Sends each button of the mirror editor to the matching activity call by view id. The four mode
 * buttons pass MirrorView's mode constants, and an id not listed does nothing.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

import evveren.photoeditor.collagephoto.maker.R;

/**
 * The mirror editor's buttons: back, save, the mirror modes, text and effects.
 */
class MirrorToolListener implements View.OnClickListener {
    final MirrorNewActivity activity;

    MirrorToolListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mirror_back) {
            // Goes through onBackPressed, so the on-screen back button asks the same
            // leave-without-saving question as the system back key.
            activity.onBackPressed();
        } else if (id == R.id.mirror_save) {
            activity.save();
        } else if (id == R.id.mirror_mode_left) {
            activity.setMode(MirrorView.MODE_LEFT);
        } else if (id == R.id.mirror_mode_right) {
            activity.setMode(MirrorView.MODE_RIGHT);
        } else if (id == R.id.mirror_mode_top) {
            activity.setMode(MirrorView.MODE_TOP);
        } else if (id == R.id.mirror_mode_bottom) {
            activity.setMode(MirrorView.MODE_BOTTOM);
        } else if (id == R.id.mirror_text) {
            activity.openText();
        } else if (id == R.id.mirror_effect) {
            activity.openEffect();
        }
    }
}
