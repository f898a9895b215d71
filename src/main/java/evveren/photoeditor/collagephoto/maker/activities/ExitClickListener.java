/*
 * Exit button of the back-press rating dialog. It ends the whole app process immediately through
 * System.exit(0).
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        System.exit(0);

        mainActivity.finish();
    }
}
