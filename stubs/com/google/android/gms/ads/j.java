// Stand-in for the Google Mobile Ads SDK: the interstitial ad. No ad ever fills here: b() stays
// false, c() shows nothing, and each load reports failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    b_2 listener;

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d request) {
        new NoFill(this, null);
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
