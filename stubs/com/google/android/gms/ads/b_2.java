// Stand-in for the Google Mobile Ads SDK (not served by any registry): the ad listener base class
// under the name the app's callers use. a(): ad closed, a(int): load failed, d(): ad loaded.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
