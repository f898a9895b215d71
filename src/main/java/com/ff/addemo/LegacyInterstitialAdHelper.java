/*
 * Mirrors Google_Intertitial but uses the second interstitial unit id and keeps its own object and
 * flags, while still incrementing the shared Google_Intertitial.showCount. When the held object
 * passes b(), c() is called and LegacyInterstitialAdListener is attached; otherwise a fresh object
 * is built for the next call.
 */
package com.ff.addemo;

import android.app.Activity;
import android.content.Context;

public class LegacyInterstitialAdHelper extends Activity {

    public static boolean adClosed;
    public static boolean showingAd;
    private static com.google.android.gms.ads.j interstitialAd;

    public static void showInterstitial(final Activity activity) {
        Google_Intertitial.showCount++;
        showingAd = false;
        if(interstitialAd != null && interstitialAd.b()) {
            interstitialAd.c();
            showingAd = true;
            adClosed = false;
            interstitialAd.a(new LegacyInterstitialAdListener(activity));
        } else {
            loadInterstitial(activity);
        }
    }

    public static void loadInterstitial(Context context) {
        interstitialAd = new com.google.android.gms.ads.j(context);
        interstitialAd.a(AdUnitIds.legacyInterstitialAdUnitId);
        interstitialAd.a(new com.google.android.gms.ads.e_2().a());
        interstitialAd.a(new NoopLegacyInterstitialAdListener());
    }

}
