/*
 * Timer task that finishes the folder activity once no interstitial ad is blocking it.
 */
package evveren.photoeditor.collagephoto.maker;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import com.ff.addemo.LegacyInterstitialAdHelper;

class ExitTimerTask extends TimerTask {
    final FolderActivity activity;
    final Timer timer;

    ExitTimerTask(FolderActivity folderactivity, Timer timer1) {
        super();
        activity = folderactivity;
        timer = timer1;
    }

    @Override
    public void run() {
        // While an ad is showing, keep waiting until it has been closed
        if (LegacyInterstitialAdHelper.showingAd) {
            // Returning without cancelling leaves the timer in place, so a later run checks the
            // flag again.
            if (!LegacyInterstitialAdHelper.adClosed) {
                Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
                return;
            }
            Log.d("AAA", "" + LegacyInterstitialAdHelper.adClosed);
        }
        // Both flags are reset before finishing, so the next exit does not see this ad's state;
        // cancelling the timer stops any further runs.
        LegacyInterstitialAdHelper.adClosed = false;
        LegacyInterstitialAdHelper.showingAd = false;
        timer.cancel();
        activity.finish();
    }
}
