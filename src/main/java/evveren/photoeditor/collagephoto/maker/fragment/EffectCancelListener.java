/*
 * Passes a click on the effect fragment's cancel button to cancel, which drops the result and
 * reports failure.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;

class EffectCancelListener implements View.OnClickListener {
    final EffectFragment fragment;

    EffectCancelListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancel();
    }
}
