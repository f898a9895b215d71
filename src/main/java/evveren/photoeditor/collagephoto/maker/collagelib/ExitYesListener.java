/*
 * Handles the Yes button of the exit dialog: it finishes the collage page and starts MainActivity
 * from the page's base context.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.DialogInterface;
import android.content.Intent;

import evveren.photoeditor.collagephoto.maker.activities.MainActivity;

class ExitYesListener implements DialogInterface.OnClickListener {

    final ExitDialogRunnable owner;

    ExitYesListener(ExitDialogRunnable exitDialogRunnable) {
        owner = exitDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page is reached through the owning runnable, which holds the CollagePage.
        owner.page.finish();
        Intent inte = new Intent(owner.page.getBaseContext(), MainActivity.class);
        owner.page.startActivity(inte);
        owner.page.finish();
    }

}
