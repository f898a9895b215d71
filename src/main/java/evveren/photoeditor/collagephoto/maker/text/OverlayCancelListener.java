package evveren.photoeditor.collagephoto.maker.text;

import android.view.View;

/** The overlay's cancel: the editor keeps its texts as they were. */
class OverlayCancelListener implements View.OnClickListener {
    final TextOverlayView overlay;

    OverlayCancelListener(TextOverlayView overlay) {
        this.overlay = overlay;
    }

    public void onClick(View v) {
        // Nothing is handed over. itemsCallback must be set before a click.
        overlay.itemsCallback.onLoadCancelled();
    }
}
