/*
 * Handles the No button of the exit dialog by doing nothing; the AlertDialog button still
 * dismisses the dialog.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    NoOpClickListener(ExitDialogRunnable exitDialogRunnable) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }


}
