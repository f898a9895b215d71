/*
 * Deletes the image at one list position after confirmation, then rebuilds the folder list and
 * closes both the confirmation dialog and the options dialog.
 */
package evveren.photoeditor.collagephoto.maker;

import android.app.Dialog;
import android.view.View;

import java.io.File;

class DeleteImageListener implements android.view.View.OnClickListener {
    final FolderActivity folderActivity;
    final int position;
    final Dialog dialog;

    DeleteImageListener(FolderActivity folderactivity, int position, Dialog dialog) {
        folderActivity = folderactivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        (new File(folderActivity.imagePaths[position])).delete();
        // Reloads the paths after the delete. position indexed imagePaths as it stood before this
        // reload, and a file that stayed on disk is simply listed again.
        folderActivity.loadImagePaths();
        folderActivity.folderAdapter = new FolderAdapter(folderActivity, folderActivity.imagePaths, folderActivity.imageNames);
        folderActivity.folderAdapter.notifyDataSetChanged();
        folderActivity.imageListView.setAdapter(folderActivity.folderAdapter);
        dialog.dismiss();
        folderActivity.optionsDialog.dismiss();
    }
}
