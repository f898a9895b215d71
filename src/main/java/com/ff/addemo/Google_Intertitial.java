/*
 * Keeps one shared interstitial object and the flags other code reads about it. When the held
 * object exists and its b() returns true, showInterstitial calls c(), sets showingAd, clears
 * adClosed and attaches InterstitialAdListener2, which later reloads. Otherwise loadInterstitial
 * builds a fresh object for the next attempt.
 */
package com.ff.addemo;

import android.app.Activity;
import android.content.Context;

public class Google_Intertitial extends Activity {

    public static boolean adClosed;
    public static boolean showingAd;
    public static int showCount;
    private static com.google.android.gms.ads.j interstitialAd;

    public static void showInterstitial(final Activity activity) {
        // Also incremented by LegacyInterstitialAdHelper, so this counts attempts from both
        // helpers, whether or not anything is shown.
        showCount++;
        showingAd = false;
        if(interstitialAd != null && interstitialAd.b()) {
            interstitialAd.c();
            showingAd = true;
            adClosed = false;
            interstitialAd.a(new InterstitialAdListener2(activity));
        } else {
            // On this path nothing is shown during this call; only the next object is prepared.
            loadInterstitial(activity);
        }
    }

    public static void loadInterstitial(Context context) {
        interstitialAd = new com.google.android.gms.ads.j(context);
        interstitialAd.a(AdUnitIds.interstitialAdUnitId);
        interstitialAd.a(new com.google.android.gms.ads.e_2().a());
        interstitialAd.a(new NoopInterstitialAdListener());
    }

}
