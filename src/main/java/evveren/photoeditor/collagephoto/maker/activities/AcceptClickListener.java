/*
 * Click handler for the close button of the launch privacy dialog in MainActivity.onCreate. It
 * writes true to my_accept_time and then closes the dialog. Because onCreate shows the dialog
 * while that key reads true, the dialog will show again on the next launch.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class AcceptClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    AcceptClickListener(MainActivity activity, AlertDialog dialog) {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        mainActivity.prefs.edit().putBoolean("my_accept_time", true).apply();
        dialog.dismiss();
    }
}
