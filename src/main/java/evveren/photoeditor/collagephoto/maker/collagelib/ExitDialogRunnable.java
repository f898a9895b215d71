/*
 * Builds a cancelable confirmation dialog over the CollagePage, keeps it in page.exitDialog and
 * shows it. Yes goes to ExitYesListener and No to a listener that does nothing.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import androidx.appcompat.app.AlertDialog;

class ExitDialogRunnable implements Runnable {

    final CollagePage page;

    ExitDialogRunnable(CollagePage page) {
        this.page = page;
    }


    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(page);
        builder.setMessage("Are You Sure Back ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new ExitYesListener(this));
        builder.setNegativeButton("No", new NoOpClickListener(this));
        page.exitDialog = builder.create();
        // Display the dialog
        page.exitDialog.show();
    }

}
