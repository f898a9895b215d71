/*
 * Handles the home-screen button bound to the view id mirror. When online it configures and
 * launches the third-party cropper through a builder call chain on the main activity. When offline
 * it shows a connectivity toast instead.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;
import android.widget.Toast;

class CropClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CropClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.isNetworkAvailable()) {
            com.theartofdev.edmodo.cropper.i act = com.theartofdev.edmodo.cropper.l.a();
            act.a(com.theartofdev.edmodo.cropper.s.ON);
            act.a(true);
            act.a(mainActivity);
        } else {
            Toast.makeText(mainActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
