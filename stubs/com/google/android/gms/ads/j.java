// Stand-in for the Google Mobile Ads SDK: the interstitial ad. No ad ever fills here: b() stays
// false, c() shows nothing, and each load reports failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    final Context context;
    String adUnitId;
    b_2 listener;

    public j(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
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
