// Stand-in for the Google Mobile Ads SDK: the native ad's container, which keeps the views
// registered for each asset.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class UnifiedNativeAdView extends FrameLayout {
    View bodyView, callToActionView, headlineView, iconView, priceView, storeView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(MediaView view) {
    }

    public void e(ImageView view) {
    }

    public void a(View view) {
        bodyView = view;
    }

    public void b(View view) {
        callToActionView = view;
    }

    public void c(View view) {
        headlineView = view;
    }

    public void d(View view) {
        iconView = view;
    }

    public void f(View view) {
        priceView = view;
    }

    public void g(View view) {
        storeView = view;
    }

    public View a() {
        return bodyView;
    }

    public View b() {
        return callToActionView;
    }

    public View c() {
        return headlineView;
    }

    public View d() {
        return iconView;
    }

    public View e() {
        return priceView;
    }

    public View f() {
        return storeView;
    }

    /**
     * Binding the ad does nothing in this stub; the SDK's UnifiedNativeAdView registers the ad
     * with its asset views to track impressions and clicks.
     */
    public void a(o nativeAd) {
    }
}
