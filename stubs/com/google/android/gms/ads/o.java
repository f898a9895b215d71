// Stand-in for the Google Mobile Ads SDK: a native ad's video controller.
package com.google.android.gms.ads;

public class o {
    n callbacks;
    boolean hasVideo;

    public void a(n callbacks) {
        this.callbacks = callbacks;
    }

    public boolean a() {
        return hasVideo;
    }
}
