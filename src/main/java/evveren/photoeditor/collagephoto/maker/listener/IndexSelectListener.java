package evveren.photoeditor.collagephoto.maker.listener;

/**
 * Told after an item of a list is picked, with the item's index.
 */
public interface IndexSelectListener {
    /**
     * The index counts the items of the list that was picked from.
     */
    void onIndexSelected(int index);
}
