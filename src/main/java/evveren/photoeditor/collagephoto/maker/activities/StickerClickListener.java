/*
 * MirrorNewActivity makes one of these per sticker icon with the loop index, so the index passed
 * on is the icon's position in StickerResources.ids.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;

/**
 * An entry of the mirror's sticker list: reports its index.
 */
class StickerClickListener implements View.OnClickListener {
    final IndexSelectListener listener;
    final int index;

    StickerClickListener(IndexSelectListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        listener.onIndexSelected(index);
    }
}
