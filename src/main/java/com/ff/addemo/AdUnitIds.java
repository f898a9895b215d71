/*
 * Holds the ad unit identifiers that the ad helpers read, and two shared counters, all as mutable
 * static fields.
 */
package com.ff.addemo;

public class AdUnitIds {

    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String legacyInterstitialAdUnitId = "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID";
    public static int adRequestCount = 0, adRefreshSeconds = 11;

}
