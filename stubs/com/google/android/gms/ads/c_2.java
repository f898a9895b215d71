// Stand-in for the Google Mobile Ads SDK: the native ad loader builder.
package com.google.android.gms.ads;

import android.content.Context;

public class c_2 {
    b_2 listener;

    public c_2(Context context, String adUnitId) {
    }

    // no ad ever loads, so the loaded listener is never called
    public c_2 a(com.google.android.gms.ads.formats.n loadedListener) {
        return this;
    }

    public c_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public c a() {
        return new c(listener);
    }
}
