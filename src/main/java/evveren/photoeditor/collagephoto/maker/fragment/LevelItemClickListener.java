/*
 * Each tap first marks the item in its list through the fragment, then passes the same index to
 * changed and after that to selected.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;
import android.widget.LinearLayout;

import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;
import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

/**
 * An item of a level list: marks it, stores its index, then refreshes.
 */
class LevelItemClickListener implements View.OnClickListener {
    final EffectFragment fragment;
    final LinearLayout list;
    final int index;
    /**
     * Both listeners get the tapped index; changed always hears first.
     */
    final OnIndexSelectedListener changed;
    final IndexSelectListener selected;

    LevelItemClickListener(EffectFragment fragment, LinearLayout list, int index, OnIndexSelectedListener changed, IndexSelectListener selected) {
        this.fragment = fragment;
        this.list = list;
        this.index = index;
        this.changed = changed;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        // Marking comes before the listeners, so the list already shows the new item when they
        // run.
        fragment.markLevel(list, index);
        changed.selectedIndexChanged(index);
        selected.onIndexSelected(index);
    }
}
