/*
 * Writes each selected index, unscaled, to the EffectFragment's settings.warmth; no render is
 * started from here.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

class OffsetListener implements OnIndexSelectedListener {
    final EffectFragment fragment;

    OffsetListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selectedIndexChanged(int selectedIndex) {
        fragment.settings.warmth = selectedIndex;
    }
}
