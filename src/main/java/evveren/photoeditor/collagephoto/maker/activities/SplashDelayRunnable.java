/*
 * Delayed splash step that opens MainActivity and finishes the splash screen, so pressing back
 * does not return to it.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;

class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
