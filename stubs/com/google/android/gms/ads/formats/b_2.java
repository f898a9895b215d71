// Stand-in for the Google Mobile Ads SDK: a native ad image; a() gives its drawable.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public abstract Drawable a();
}
