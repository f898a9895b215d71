/*
 * Handles the Delete button of an image's options dialog by asking FolderActivity to confirm
 * deleting the row at the captured position.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final FolderActivity activity;
    final int position;

    ConfirmDeleteListener(FolderActivity folderactivity, int position) {
        activity = folderactivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDelete(position);
    }
}
