// Stand-in for the Google Mobile Ads SDK: called with a loaded unified native ad.
package com.google.android.gms.ads.formats;

public interface n {
    void a(o unifiedNativeAd);
}
