// Stand-in for the Google Mobile Ads SDK: an ad request, as built by e_2.
package com.google.android.gms.ads;

public class d {
}
