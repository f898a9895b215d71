// Stand-in for the Google Mobile Ads SDK: there is no ad service here, so every load ends in
// "no fill", reported to the listener later on the main looper as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill implements Runnable {
    static final int ERROR_CODE_NO_FILL = 3;

    final j interstitial;
    final b_2 listener;

    NoFill(j interstitial, b_2 listener) {
        this.interstitial = interstitial;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        // The interstitial's listener is read when the report arrives, as it may be set after the
        // load starts.
        b_2 target = interstitial != null ? interstitial.listener : listener;
        if (target != null) {
            target.a(ERROR_CODE_NO_FILL);
        }
    }
}
