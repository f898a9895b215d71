// Stand-in for the Google Mobile Ads SDK: the native ad loader built by c_2; a load reports
// failure to the builder's listener.
package com.google.android.gms.ads;

public class c {
    final b_2 listener;

    c(b_2 listener) {
        this.listener = listener;
    }

    public void a(d request) {
        new NoFill(null, listener);
    }
}
