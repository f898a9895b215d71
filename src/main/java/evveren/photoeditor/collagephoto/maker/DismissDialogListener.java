/*
 * Click handler that only dismisses the dialog it was built with; the stored folder activity
 * reference is not read here.
 */
package evveren.photoeditor.collagephoto.maker;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
    final FolderActivity activity;
    final Dialog dialog;

    DismissDialogListener(FolderActivity folderactivity, Dialog dialog) {
        activity = folderactivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
