/*
 * A Runnable that, when run, sets MainActivity's backPressedOnce field back to false.
 */
package evveren.photoeditor.collagephoto.maker.activities;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
