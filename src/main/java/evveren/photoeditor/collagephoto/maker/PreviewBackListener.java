/*
 * Click handler that passes every click to the preview activity's goBack, whichever view was
 * clicked.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class PreviewBackListener implements android.view.View.OnClickListener {
    final PriviewActivity activity;

    PreviewBackListener(PriviewActivity previewactivity) {
        activity = previewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
