package evveren.photoeditor.collagephoto.maker.text;

import android.view.View;

/** The overlay's done: its texts go to the editor. */
class OverlayDoneListener implements View.OnClickListener {
    final TextOverlayView overlay;

    OverlayDoneListener(TextOverlayView overlay) {
        this.overlay = overlay;
    }

    public void onClick(View v) {
        // Passes the overlay's own list, not a copy of it.
        overlay.itemsCallback.onItemsLoaded(overlay.texts);
    }
}
