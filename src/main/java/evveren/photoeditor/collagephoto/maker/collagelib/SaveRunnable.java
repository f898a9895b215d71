package evveren.photoeditor.collagephoto.maker.collagelib;

// Starts the save on the main thread (PageLoadTimerTask runs on its timer's thread).
class SaveRunnable implements Runnable {
    final CollagePage page;

    SaveRunnable(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void run() {
        // Each run builds its own task from the page.
        new SaveImageTask(this.page).execute();
    }
}
