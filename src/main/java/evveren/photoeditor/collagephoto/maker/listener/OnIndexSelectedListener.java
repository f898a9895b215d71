package evveren.photoeditor.collagephoto.maker.listener;

/**
 * Told first when an item of a level list is picked: stores the index.
 */
public interface OnIndexSelectedListener {
    /**
     * Only stores the index, so handlers that run later can read it.
     */
    void selectedIndexChanged(int selectedIndex);
}
