/*
 * Empty b_2 subclass whose d() does nothing; loadInterstitial attaches it to each new main
 * interstitial object.
 */
package com.ff.addemo;

final class NoopInterstitialAdListener extends com.google.android.gms.ads.b_2 {
    @Override
    public void d() {
    }
}
