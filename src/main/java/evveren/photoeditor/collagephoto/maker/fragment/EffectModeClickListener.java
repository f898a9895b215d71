package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;

/**
 * A mode button: the seek bar now sets the mode's field of the settings.
 */
class EffectModeClickListener implements View.OnClickListener {
    final EffectFragment fragment;
    final int mode;

    EffectModeClickListener(EffectFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Only switches which field the seek bar drives; the mode is fixed per button.
        fragment.selectMode(mode);
    }
}
