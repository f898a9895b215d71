/*
 * Stores each selected index unchanged in the EffectFragment's settings.saturation; nothing here
 * re-renders the image.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

class LevelListener implements OnIndexSelectedListener {
    final EffectFragment fragment;

    LevelListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selectedIndexChanged(int selectedIndex) {
        fragment.settings.saturation = selectedIndex;
    }
}
