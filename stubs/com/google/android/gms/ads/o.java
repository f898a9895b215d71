// Stand-in for the Google Mobile Ads SDK: a native ad's video controller (no ad has a video here).
package com.google.android.gms.ads;

public class o {
    public void a(n callbacks) {
    }

    public boolean a() {
        return false;
    }
}
