/*
 * Click handler that passes every click to the preview activity's performAction, whichever view
 * was clicked.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class PreviewActionListener implements android.view.View.OnClickListener {
    final PriviewActivity activity;

    PreviewActionListener(PriviewActivity previewactivity) {
        activity = previewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.performAction();
    }
}
