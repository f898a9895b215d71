/*
 * Item callback bound to one scrapbook item view and its index; it keeps the page's item list,
 * layout and selection state in step when that item is removed, selected or raised.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import evveren.photoeditor.collagephoto.maker.item.ItemCallback;
import evveren.photoeditor.collagephoto.maker.item.ItemView;

class CollageItemListener implements ItemCallback {
    final CollagePage page;
    final ItemView item;
    final int index;

    CollageItemListener(CollagePage collagePage, ItemView itemView, int index) {
        this.page = collagePage;
        this.item = itemView;
        this.index = index;
    }

    @Override
    public void onRemoved() {
        this.page.items.remove(this.item);
        this.page.collageLayout.removeView(this.item);
        // Clears the shared state entry at this item's index, so that index must be valid for
        // CollagePage.itemStates.
        CollagePage.itemStates.get(this.index).setSelected(false);
    }

    @Override
    public void onSelected(ItemView itemView) {
        // Requires page.selectedItem to be non-null, because it is deselected before the new item
        // replaces it.
        this.page.selectedItem.setSelected(false);
        this.page.selectedItem = itemView;
        this.page.selectedItem.setSelected(true);
    }

    // Moves the item to the end of the list so it ends up on top.
    @Override
    public void onMovedToTop(ItemView itemView) {
        int index = this.page.items.indexOf(itemView);
        if (index != this.page.items.size() - 1) {
            ItemView removed = this.page.items.remove(index);
            this.page.items.add(this.page.items.size(), removed);
        }
    }
}
