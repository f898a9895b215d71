package evveren.photoeditor.collagephoto.maker.collagelib;

import androidx.appcompat.app.n;

/**
 * Builds and shows the "are you sure" exit dialog; must run on the UI thread.
 */
class ExitDialogRunnable implements Runnable {

    final CollagePage page;

    ExitDialogRunnable(CollagePage page) {
        this.page = page;
    }


    @Override
    public void run() {
        final n builder = new n(page);
        builder.a("Are You Sure Back ?");
        // Cancelable, so Back or an outside tap dismisses it like "No".
        builder.a(true);
        builder.b("Yes", new ExitYesListener(ExitDialogRunnable.this));
        builder.a("No", new NoOpClickListener(ExitDialogRunnable.this));
        // Kept on the page so the dialog can be dismissed later, for example when the page is
        // destroyed.
        page.exitDialog = builder.a();
        // Display the dialog
        page.exitDialog.show();
    }

}
