/*
 * Opens the App_Policy screen from the privacy text on the home layout. It starts a plain explicit
 * intent with no extras.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.view.View;

class PolicyClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PolicyClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.startActivity(new Intent(mainActivity, App_Policy.class));

    }
}
