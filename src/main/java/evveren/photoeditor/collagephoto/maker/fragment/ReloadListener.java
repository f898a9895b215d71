/*
 * Every selection, whatever its index, makes the EffectFragment refresh its preview.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;

class ReloadListener implements IndexSelectListener {
    final EffectFragment fragment;

    ReloadListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        fragment.refreshPreview();
    }
}
