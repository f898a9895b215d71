/*
 * Copies each selected index, unscaled, into the EffectFragment's settings.brightness and logs the
 * value; nothing here re-renders the image.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.util.Log;

import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

class IndexSelectionListener implements OnIndexSelectedListener {
    final EffectFragment fragment;

    IndexSelectionListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selectedIndexChanged(int selectedIndex) {
        Log.e("EffectFragment", "selectedIndexChanged " + selectedIndex);  fragment.settings.brightness = selectedIndex;
    }
}
