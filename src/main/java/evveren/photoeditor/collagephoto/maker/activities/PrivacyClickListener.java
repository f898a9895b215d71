/*
 * Opens the PPolicy screen when the privacy text inside the back-press rating dialog is tapped. It
 * starts a plain explicit intent with no extras.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.view.View;

import evveren.photoeditor.collagephoto.maker.PPolicy;

class PrivacyClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PrivacyClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.startActivity(new Intent(mainActivity, PPolicy.class));

    }
}
