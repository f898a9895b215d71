package evveren.photoeditor.collagephoto.maker.activities;

/**
 * Starts the mirror's save on the UI thread.
 */
class SaveStartRunnable implements Runnable {
    /**
     * Each run starts a new SaveImageTask, so every run saves once more.
     */
    final MirrorNewActivity activity;

    SaveStartRunnable(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new SaveImageTask(activity, null).execute();
    }
}
