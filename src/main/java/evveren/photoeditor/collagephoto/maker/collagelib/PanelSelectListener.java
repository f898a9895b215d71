/*
 * Handles picks in the background panel list: position 0 removes the effect, and any other
 * position shows the icon adapter at that position minus 1 in the shared recycler view.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PanelSelectListener implements ItemSelectListener {
    final CollagePage page;
    final RecyclerView recyclerView;

    PanelSelectListener(CollagePage collagePage, RecyclerView recyclerView) {
        this.page = collagePage;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemSelected(int position) {
        // backgroundMode is reset to 0 for every pick, including position 0.
        this.page.collageView.backgroundMode = 0;
        if (position == 0) {
            this.page.collageView.setEffectIndex(-1);
            return;
        }
        int i = position - 1;
        // For example, position 3 uses iconAdapters[2]. A newly attached adapter only needs its
        // selection cleared, but the adapter already attached also needs notifyDataSetChanged so
        // the cleared selection is redrawn.
        if (this.page.iconAdapters.get(i) != this.recyclerView.getAdapter()) {
            this.recyclerView.setAdapter(this.page.iconAdapters.get(i));
            this.page.iconAdapters.get(i).clearSelection();
        } else {
            this.page.iconAdapters.get(i).clearSelection();
            this.page.iconAdapters.get(i).notifyDataSetChanged();
        }
        this.page.iconPanel.setVisibility(View.VISIBLE);
    }
}
