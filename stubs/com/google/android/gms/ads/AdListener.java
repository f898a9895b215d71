// Stand-in for the Google Mobile Ads SDK: the named listener; a failed load reaches
// onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void o() {
    }

    public void e() {
    }

    public void c() {
    }
}
