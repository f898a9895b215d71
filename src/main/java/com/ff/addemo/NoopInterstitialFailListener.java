/*
 * Empty b_2 subclass whose a(int) does nothing; NativeAdLoader attaches it to each native request.
 */
package com.ff.addemo;

final class NoopInterstitialFailListener extends com.google.android.gms.ads.b_2 {
    @Override
    public void a(int code) {
    }
}
