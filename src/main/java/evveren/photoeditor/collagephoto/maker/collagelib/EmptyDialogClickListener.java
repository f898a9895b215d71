/*
 * Dialog button handler with an empty body; pressing the button changes nothing on the page.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final CollagePage page;

    EmptyDialogClickListener(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
