/*
 * Builds a c_2 for the native unit id and attaches NativeAdLoadedListener to fill adContainer,
 * plus a no-op listener. It then sends a freshly built e_2 request through a().
 */
package com.ff.addemo;

import android.app.Activity;
import android.widget.RelativeLayout;

public class NativeAdLoader extends Activity {

    public static void loadNativeAd(Activity activity, RelativeLayout adContainer) {
        com.google.android.gms.ads.c_2 native_ad = new com.google.android.gms.ads.c_2(activity, AdUnitIds.nativeAdUnitId);
        native_ad.a(new NativeAdLoadedListener(activity, adContainer));
        native_ad.a(new NoopInterstitialFailListener());
        native_ad.a().a(new com.google.android.gms.ads.e_2().a());
    }

}
