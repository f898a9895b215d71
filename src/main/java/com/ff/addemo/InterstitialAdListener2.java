/*
 * Attached when the main interstitial is shown. a() sets adClosed and loads a replacement for the
 * same activity; a(int) only sets adClosed.
 */
package com.ff.addemo;

import android.app.Activity;

final class InterstitialAdListener2 extends com.google.android.gms.ads.b_2 {

    final Activity activity;

    InterstitialAdListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Google_Intertitial.adClosed = true;
        Google_Intertitial.loadInterstitial(activity);
    }

    @Override
    public void a(int error) {
        Google_Intertitial.adClosed = true;
    }

    @Override
    public void d() {
    }
}
