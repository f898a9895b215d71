/*
 * Empty n subclass whose a() does nothing; attached to each native ad's video controller.
 */
package com.ff.addemo;

final class NoopNativeAdListener extends com.google.android.gms.ads.n {
    @Override
    public void a() {
    }
}
