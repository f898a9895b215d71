/*
 * Dismiss button of the back-press rating dialog. It closes only that dialog, leaving the activity
 * running and preferences untouched. The activity reference is held but not used here.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    DismissClickListener(MainActivity activity, AlertDialog dialog) {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
