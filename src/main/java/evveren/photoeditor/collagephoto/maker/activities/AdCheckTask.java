/*
 * Polled by a Timer until it cancels itself, this task reads the static ad flags in
 * Google_Intertitial. While an ad is showing and not yet closed, each tick returns early.
 * Otherwise it resets both flags, cancels its timer and opens MirrorNewActivity with the Uri taken
 * from cropResult.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.net.Uri;
import android.util.Log;

import com.ff.addemo.Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

import evveren.photoeditor.collagephoto.maker.utils.EditorSession;

class AdCheckTask extends TimerTask {
    final MainActivity activity;
    final Timer timer;
    final com.theartofdev.edmodo.cropper.k cropResult;

    AdCheckTask(MainActivity activity, Timer timer, com.theartofdev.edmodo.cropper.k cropResult) {
        this.activity = activity;
        this.timer = timer;
        this.cropResult = cropResult;
    }

    // Waits until a shown interstitial is closed, then opens the mirror editor with the cropped image.
    @Override
    public void run() {
        if (Google_Intertitial.showingAd) {
            if (Google_Intertitial.adClosed) {
                Log.d("AAA", "" + Google_Intertitial.adClosed);
            } else {
                Log.d("AAA", "" + Google_Intertitial.adClosed);
                // The timer keeps running, so the same check repeats on the next tick.
                return;
            }
        }

        Google_Intertitial.adClosed = false;
        Google_Intertitial.showingAd = false;
        // Cancelling stops further ticks, so this timer opens the editor at most once.
        timer.cancel();
        Uri uri = cropResult.g();
        EditorSession.prepare();
        MirrorNewActivity.start(activity, uri);
    }
}
