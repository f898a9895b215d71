/*
 * A dialog click listener that finishes the held MirrorNewActivity for any button, since onClick
 * ignores both the dialog and which.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final MirrorNewActivity activity;

    FinishClickListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
