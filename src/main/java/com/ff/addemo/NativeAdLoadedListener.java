/*
 * Fills the google_native layout from a delivered ad object and swaps it into the given container.
 * It chooses between the media view and a plain image from vc.a(). It registers each asset view
 * with the ad view and fills headline, body and call-to-action text. The icon, price and store
 * views are hidden when their values are null. Last, the ad object is bound to the view and the
 * view replaces the container's content.
 */
package com.ff.addemo;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import evveren.photoeditor.collagephoto.maker.R;

final class NativeAdLoadedListener implements com.google.android.gms.ads.formats.n {

    final Activity activity;
    final RelativeLayout adContainer;

    @Override
    public void a(com.google.android.gms.ads.formats.o unifiedNativeAd) {
        // Inflated without a parent; the view is attached to adContainer only after every field is
        // filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);

        com.google.android.gms.ads.o vc = unifiedNativeAd.j();
        vc.a(new NoopNativeAdListener());
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Exactly one of the two image views stays visible: the media view when vc.a() returns
        // true, otherwise the plain image view.
        if(vc.a()) {
            adView.a(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.e(mainImageView);
            mediaView.setVisibility(View.GONE);
            List images = unifiedNativeAd.f();
            try {
            // Draws the first entry of f(); an empty list or a failing cast is caught, and the
            // image is then left blank.
            mainImageView.setImageDrawable(((com.google.android.gms.ads.formats.b_2) images.get(0)).a());
            } catch (Exception e) { }
        }
        // These views must be registered before the getters below are used, because c(), a(), b(),
        // d(), e() and f() return the views set here.
        adView.c(adView.findViewById(R.id.ad_headline));
        adView.a((View) adView.findViewById(R.id.ad_body));
        adView.b(adView.findViewById(R.id.ad_call_to_action));
        adView.d(adView.findViewById(R.id.ad_app_icon));
        adView.f(adView.findViewById(R.id.ad_price));
        adView.g(adView.findViewById(R.id.ad_store));

        ((TextView) adView.c()).setText(unifiedNativeAd.d());
        ((TextView) adView.a()).setText(unifiedNativeAd.b());
        ((Button) adView.b()).setText(unifiedNativeAd.c());

        // A null icon sets GONE, so the icon frees its space, while a null price or store below
        // only sets INVISIBLE and keeps the space.
        if (unifiedNativeAd.e() == null) {
            adView.d().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.d()).setImageDrawable(unifiedNativeAd.e().a());
            adView.d().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.g() == null) {
            adView.e().setVisibility(View.INVISIBLE);
        } else {
            adView.e().setVisibility(View.VISIBLE);
            ((TextView) adView.e()).setText(unifiedNativeAd.g());
        }

        if (unifiedNativeAd.i() == null) {
            adView.f().setVisibility(View.INVISIBLE);
        } else {
            adView.f().setVisibility(View.VISIBLE);
            ((TextView) adView.f()).setText(unifiedNativeAd.i());
        }

        adView.a(unifiedNativeAd);
        // Old content is cleared first, so each delivered ad replaces the previous one rather than
        // stacking on it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    NativeAdLoadedListener(Activity activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }
}
