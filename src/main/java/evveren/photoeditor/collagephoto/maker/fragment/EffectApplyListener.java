/*
 * Passes a click on the effect fragment's apply button to apply, which hands the result on.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;

class EffectApplyListener implements View.OnClickListener {
    final EffectFragment fragment;

    EffectApplyListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.apply();
    }
}
