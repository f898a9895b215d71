/*
 * Listener for an Audience Network interstitial. It only logs ad events, except that closing the
 * ad starts a SaveImageTask for the page.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdHandler implements InterstitialAdListener {
    final CollagePage page;

    InterstitialAdHandler(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("CollageView", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("CollageView", "Interstitial ad dismissed.");
        // Saving starts only when the ad is dismissed; onError only logs and starts no save.
        new SaveImageTask(this.page).execute();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("CollageView", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("CollageView", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("CollageView", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("CollageView", "Interstitial ad impression logged!");
    }
}
