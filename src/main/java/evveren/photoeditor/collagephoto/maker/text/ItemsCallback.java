package evveren.photoeditor.collagephoto.maker.text;

import java.util.ArrayList;

/** The text overlay's done (the texts, with textMatrix set) and cancel. */
public interface ItemsCallback {
    /**
     * Holds the overlay's TextData copies; the editor's own list is untouched until this call.
     */
    void onItemsLoaded(ArrayList texts);

    void onLoadCancelled();
}
