// Stand-in for the Google Mobile Ads SDK: the video lifecycle callbacks; a(): video ended.
package com.google.android.gms.ads;

public abstract class n {
    public void a() {
    }
}
