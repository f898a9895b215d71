/*
 * Click handler for the accept_btn view in the launch privacy dialog. It writes false to
 * my_accept_time and closes the dialog. With false stored, MainActivity.onCreate no longer shows
 * that dialog on later launches.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeclineClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    DeclineClickListener(MainActivity activity, AlertDialog dialog) {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        mainActivity.prefs.edit().putBoolean("my_accept_time", false).apply();
        dialog.dismiss();
    }
}
