package evveren.photoeditor.collagephoto.maker;

/**
 * Facebook Audience Network placement ids; AdConfigTask sets them from the ad configuration.
 */
public class FacebookAdIds {

    /**
     * The collage editor uses the first interstitial id and the mirror editor the second.
     */
    public static String interstitialId = "YOUR_FB_INTERSTITIAL_ID";
    public static String interstitialId2 = "YOUR_FB_SECOND_INTERSTITIAL_ID";
    public static String bannerId = "YOUR_FB_BANNER_ID";

}
