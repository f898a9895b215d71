/*
 * Empty b_2 subclass whose d() does nothing; attached to each new legacy interstitial object.
 */
package com.ff.addemo;

final class NoopLegacyInterstitialAdListener extends com.google.android.gms.ads.b_2 {
    @Override
    public void d() {
    }
}
