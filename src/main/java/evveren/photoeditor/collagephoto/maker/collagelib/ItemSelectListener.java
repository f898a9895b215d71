package evveren.photoeditor.collagephoto.maker.collagelib;

/**
 * One can have their own listener to get a callback when an item is selected.
 * <p>
 * Depending on the adapter, the value passed is either the position of the item
 * or the resource ID of the item.
 */
public interface ItemSelectListener {
    /**
     * Called when an item in the list is selected
     *
     * @param index the position or the resource ID of the item that's selected
     */
    void onItemSelected(int index);
}
