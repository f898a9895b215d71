/*
 * Splash screen whose onCreate picks a start path based on connectivity. With a network, it runs
 * GcmRegisterTask on early launches, as judged by a counter in the default shared preferences, and
 * starts AdConfigTask every time. Without a network, it posts SplashDelayRunnable to run after
 * 2000 ms. onCreate itself starts no other screen; moving on is left to those tasks and the
 * runnable.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import evveren.photoeditor.collagephoto.maker.R;

public class SplashActivity extends AppCompatActivity {
    com.google.android.gms.ads.j adHelper;
    int count;
    SharedPreferences prefs;
    /**
     * Preference key for the launch counter read below. It lives in the default shared
     * preferences, not in MainActivity's MyPrefscCollage file.
     */
    String launchCountKey = "Photo_Editor_College_Photo_Maker(EvveRen)";
    String androidId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        adHelper = new com.google.android.gms.ads.j(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo counts as offline here, so a missing active network cannot throw.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (isConnected) {
            // Counts 0, 1 and 2 all run GcmRegisterTask, which increments the counter, so it runs
            // on the first three connected launches.
            int launchCount = prefs.getInt(launchCountKey, 0);

            if (launchCount <= 2) {
                new GcmRegisterTask(this).execute();
            }

            // Runs on every connected launch, whatever the counter holds, and receives an empty
            // string as its only argument.
            new AdConfigTask(this).execute("");
        } else {
            // Offline, neither task runs; the only pending work is SplashDelayRunnable, posted for
            // 2000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new SplashDelayRunnable(this), 2000);
        }

    }


}
