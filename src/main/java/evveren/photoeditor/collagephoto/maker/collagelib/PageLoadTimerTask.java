/*
 * Timer task that polls the static flags of LegacyInterstitialAdHelper on the timer's thread and
 * passes saving to the UI thread through a SaveRunnable.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.util.Log;

import com.ff.addemo.LegacyInterstitialAdHelper;

import java.util.Timer;
import java.util.TimerTask;

// Waits until a showing interstitial ad has been closed, then starts saving the image.
class PageLoadTimerTask extends TimerTask {
    final CollagePage page;
    final Timer timer;

    PageLoadTimerTask(CollagePage collagePage, Timer timer) {
        this.page = collagePage;
        this.timer = timer;
    }

    @Override
    public void run() {
        // While an ad is showing and not yet closed, the task only logs and leaves the timer
        // running. Once the ad is closed, or when no ad was showing, it resets both flags, cancels
        // the timer and posts the save.
        if (LegacyInterstitialAdHelper.showingAd) {
            if (LegacyInterstitialAdHelper.adClosed) {
                Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
                LegacyInterstitialAdHelper.adClosed = false;
                LegacyInterstitialAdHelper.showingAd = false;
                this.timer.cancel();
                this.page.runOnUiThread(new SaveRunnable(this.page));
                return;
            }
            Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
            return;
        }
        LegacyInterstitialAdHelper.adClosed = false;
        LegacyInterstitialAdHelper.showingAd = false;
        this.timer.cancel();
        this.page.runOnUiThread(new SaveRunnable(this.page));
    }
}
