package evveren.photoeditor.collagephoto.maker.activities;

import android.util.Log;

import com.ff.addemo.LegacyInterstitialAdHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polled by a Timer; starts SaveImageTask once (on the UI thread, which its progress dialog
 * needs), either when no ad is showing or when the shown ad closes.
 */
class AdWaitTask extends TimerTask {
    final MirrorNewActivity activity;
    final Timer timer;

    AdWaitTask(MirrorNewActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (LegacyInterstitialAdHelper.showingAd) {
            if (LegacyInterstitialAdHelper.adClosed) {
                Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
                LegacyInterstitialAdHelper.adClosed = false;
                LegacyInterstitialAdHelper.showingAd = false;
                timer.cancel();
                activity.runOnUiThread(new SaveStartRunnable(activity));
            } else {
                // Ad still open: keep the timer running and check again on the next tick.
                Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
            }
        } else {
            // No ad showing: flags are reset and the save starts at once.
            LegacyInterstitialAdHelper.adClosed = false;
            LegacyInterstitialAdHelper.showingAd = false;
            timer.cancel();
            activity.runOnUiThread(new SaveStartRunnable(activity));
        }
    }
}
