/*
 * Shows the scrap adapter at the picked position in the shared recycler view and makes the scrap
 * panel visible. The position indexes scrapAdapters with no offset, and the adapter is refreshed
 * even when it is already attached.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ScrapPanelSelectListener implements ItemSelectListener {
    final CollagePage page;
    final RecyclerView recyclerView;

    ScrapPanelSelectListener(CollagePage collagePage, RecyclerView recyclerView) {
        this.page = collagePage;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemSelected(int position) {
        this.recyclerView.setAdapter(this.page.scrapAdapters.get(position));
        this.page.scrapAdapters.get(position).notifyDataSetChanged();
        this.page.scrapPanel.setVisibility(View.VISIBLE);
    }
}
