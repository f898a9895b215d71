// Stand-in for the Google Mobile Ads SDK: the ad request builder; a() builds the request.
package com.google.android.gms.ads;

public class e_2 {
    public d a() {
        return new d();
    }
}
