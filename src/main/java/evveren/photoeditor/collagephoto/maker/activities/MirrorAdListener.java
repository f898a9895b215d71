/*
 * Listens to a com.facebook.ads interstitial for MirrorNewActivity. Every callback only logs,
 * except dismissal, which starts a SaveImageTask, so saving from this listener begins once the
 * user closes the ad.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class MirrorAdListener implements InterstitialAdListener {
    final MirrorNewActivity activity;

    MirrorAdListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("MirrorNewActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("MirrorNewActivity", "Interstitial ad dismissed.");
        // Saving is tied to dismissal alone; the null second argument is passed to SaveImageTask
        // as is.
        new SaveImageTask(activity, null).execute();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is only logged; no save is started from here in that case.
        Log.e("MirrorNewActivity",
                "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("MirrorNewActivity", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("MirrorNewActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("MirrorNewActivity", "Interstitial ad impression logged!");
    }
}
