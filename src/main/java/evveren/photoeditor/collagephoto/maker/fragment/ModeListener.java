/*
 * Writes each selected index, unscaled, to the EffectFragment's settings.contrast; no render is
 * started from here.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

class ModeListener implements OnIndexSelectedListener {
    final EffectFragment fragment;

    ModeListener( EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selectedIndexChanged(int selectedIndex) {
        fragment.settings.contrast = selectedIndex;
    }
}
