package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.util.Log;

import com.ff.addemo.Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

// Polls until a showing interstitial has been closed, then continues
class ClickAdWaitTask extends TimerTask {
    final GalleryClickListener clickListener;
     final Timer timer;

    ClickAdWaitTask(GalleryClickListener clickListener, Timer timer) {
        this.clickListener = clickListener;
        this.timer = timer;
    }

    /**
     * Same polling as AdWaitTask, and like it clears the gallery's adWaiting flag.
     */
    public void run() {
        if (Google_Intertitial.showingAd) {
            if (!Google_Intertitial.adClosed) {
                Log.d("AAA", "" + Google_Intertitial.adClosed);
                return;
            }
            Log.d("AAA", "" + Google_Intertitial.adClosed);
        }
        Google_Intertitial.adClosed = false;
        Google_Intertitial.showingAd = false;
        this.timer.cancel();
        this.clickListener.gallery.proceed();
        this.clickListener.gallery.adWaiting = false;
    }
}
