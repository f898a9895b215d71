// Stand-in for the Google Mobile Ads SDK: a unified native ad's assets: d() headline, b() body,
// c() call to action, e() icon, f() images, g() price, i() store, j() video controller.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class o {
    public abstract String d();

    public abstract String b();

    public abstract String c();

    public abstract b_2 e();

    public abstract List f();

    public abstract String g();

    public abstract String i();

    public abstract com.google.android.gms.ads.o j();
}
