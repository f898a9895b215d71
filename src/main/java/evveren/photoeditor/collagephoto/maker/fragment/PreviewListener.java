/*
 * Ignores which index was selected and asks the EffectFragment to refresh its preview after any
 * selection.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;

class PreviewListener implements IndexSelectListener {
    final EffectFragment fragment;

    PreviewListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        fragment.refreshPreview();
    }
}
