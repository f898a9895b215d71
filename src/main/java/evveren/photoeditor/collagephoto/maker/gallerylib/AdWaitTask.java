/*
 * Runs on a Timer thread and is scheduled repeatedly. While an ad is showing and not yet closed,
 * each run returns at once. Otherwise the run resets both shared ad flags, cancels its own timer,
 * calls the gallery's proceed and then clears adWaiting.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.util.Log;

import com.ff.addemo.Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

// Polls until a showing interstitial has been closed, then continues
class AdWaitTask extends TimerTask {
     final GalleryActivity gallery;
     final Timer timer;

    AdWaitTask(GalleryActivity gallery, Timer timer) {
        this.gallery = gallery;
        this.timer = timer;
    }

    public void run() {
        // When no ad is showing, the first run already falls through and proceeds.
        if (Google_Intertitial.showingAd) {
            if (!Google_Intertitial.adClosed) {
                Log.d("AAA", "" + Google_Intertitial.adClosed);
                return;
            }
            Log.d("AAA", "" + Google_Intertitial.adClosed);
        }
        Google_Intertitial.adClosed = false;
        Google_Intertitial.showingAd = false;
        // Cancelling inside run lets the current run finish but stops every later one, so proceed
        // is called once per timer.
        this.timer.cancel();
        this.gallery.proceed();
        this.gallery.adWaiting = false;
    }
}
