/*
 * Fetches a remote ad configuration in the background, copies its ids and counters into static
 * fields, then continues the splash flow. onPostExecute passes bannerAdUnitId to the helper, uses
 * adRequestCount to choose between the ad path and a timed jump to MainActivity, and registers
 * InterstitialAdListener2 to drive the rest.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.ff.addemo.AdUnitIds;
import evveren.photoeditor.collagephoto.maker.FacebookAdIds;
import evveren.photoeditor.collagephoto.maker.HttpFetcher;

@SuppressLint("StaticFieldLeak")
class AdConfigTask extends AsyncTask {
    final SplashActivity activity;

    AdConfigTask(SplashActivity splashactivity) {
        super();
        activity = splashactivity;
    }

    protected Object doInBackground(Object params[]) {
        try {
            String response = (new HttpFetcher()).fetch("http://ads-config.example/Ads_id/ps_photoeditor_collage.php");
            // A null response, which any fetch failure produces, leaves every static field with
            // its previous value.
            if (response != null) {
                try {
                    JSONObject config = new JSONObject(response);
                    // Only the first object of the Ads_id array is read. Each getString or getInt
                    // throws if its key is missing: fields assigned before that key keep their new
                    // values, and the rest keep their old ones.
                    JSONObject adIds = config.getJSONArray("Ads_id").getJSONObject(0);
                    AdUnitIds.bannerAdUnitId = adIds.getString("admob_splash");
                    AdUnitIds.interstitialAdUnitId = adIds.getString("admob_intrestial");
                    AdUnitIds.legacyInterstitialAdUnitId = adIds.getString("admob_intrestial2");
                    AdUnitIds.nativeAdUnitId = adIds.getString("admob_native_advance");
                    adIds.getString("admob_banner");
                    AdUnitIds.adRequestCount = adIds.getInt("splash_on");
                    AdUnitIds.adRefreshSeconds = adIds.getInt("ads_count");
                    FacebookAdIds.interstitialId = adIds.getString("fb_intrestial");
                    FacebookAdIds.interstitialId2 = adIds.getString("fb_intrestial2");
                    FacebookAdIds.bannerId = adIds.getString("fb_banner");

                } catch (JSONException jsonexception) {
                }
            }
            return null;

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        activity.adHelper.a(AdUnitIds.bannerAdUnitId);
        // Only an adRequestCount of exactly 1 takes the ad path. Any other value schedules
        // AdDelayRunnable to open MainActivity after 2000 ms.
        if (AdUnitIds.adRequestCount == 1) {
            activity.adHelper.a((new com.google.android.gms.ads.e_2()).a());
        } else {
            (new Handler()).postDelayed(new AdDelayRunnable(this), 2000L);
        }
        activity.adHelper.a(new InterstitialAdListener2(this));
    }
}
