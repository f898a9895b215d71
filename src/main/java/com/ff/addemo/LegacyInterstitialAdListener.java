/*
 * Attached when the legacy interstitial is shown. a() sets LegacyInterstitialAdHelper.adClosed and
 * loads its next object, while a(int) only sets the flag and loads nothing.
 */
package com.ff.addemo;

import android.app.Activity;

final class LegacyInterstitialAdListener extends com.google.android.gms.ads.b_2 {

    final Activity activity;

    LegacyInterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LegacyInterstitialAdHelper.adClosed = true;
        LegacyInterstitialAdHelper.loadInterstitial(activity);
    }

    @Override
    public void a(int error) {
        LegacyInterstitialAdHelper.adClosed = true;
    }

    @Override
    public void d() {
    }
}
