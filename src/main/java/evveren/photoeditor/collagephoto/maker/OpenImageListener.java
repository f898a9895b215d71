/*
 * Handles the Open button of an image's options dialog by passing the position captured when the
 * dialog was built to FolderActivity.openImage.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class OpenImageListener implements View.OnClickListener {
    final FolderActivity activity;
    final int position;

    OpenImageListener(FolderActivity folderactivity, int position) {
        activity = folderactivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.openImage(position);
    }
}
