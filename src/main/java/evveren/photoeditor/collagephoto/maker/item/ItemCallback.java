/*
 * Reports from an ItemView: removal, selection and being raised to the top.
 */
package evveren.photoeditor.collagephoto.maker.item;

public interface ItemCallback {
    void onRemoved();

    void onSelected(ItemView itemView);

    void onMovedToTop(ItemView itemView);
}
