/*
 * A dialog click listener whose onClick does nothing; the activity it holds is not read in
 * onClick.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final MirrorNewActivity activity;

    DismissClickListener2(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
