/*
 * Runs the splash screen and the home screen's update check against local servers that HomeHosts
 * starts and routes HTTP and HTTPS traffic to through proxy properties. Before each test,
 * AsyncTask work is paused, UpdateChecker.latestVersion is cleared, and servers start with the
 * shipped config and a store version of "2.0"; tearDown closes them. launch() builds an activity
 * from the package's launcher intent, drains the executor and then idles the main looper, so
 * network answers reach the UI before any assertion. A test that needs a different answer closes
 * the default servers and starts new ones with a changed config file or store version.
 */
package evveren.photoeditor.collagephoto.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ff.addemo.AdUnitIds;
import com.ff.addemo.UpdateChecker;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evveren.photoeditor.collagephoto.maker.activities.MainActivity;
import evveren.photoeditor.collagephoto.maker.activities.SplashActivity;

/** The splash (config, register, home) and the update check, against the host stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeHostsTest {
    /**
     * The same string serves as the preference key that counts launches and as the app_id at the
     * end of the register URL.
     */
    static final String COUNT_KEY = "Photo_Editor_College_Photo_Maker(EvveRen)";
    /**
     * JUnit makes a new instance for each test, so each test gets its own paused executor.
     */
    final PausedExecutorService executor = new PausedExecutorService();
    Context app = RuntimeEnvironment.getApplication();
    HomeHosts hosts;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Cleared so that the version a test sees can only come from its own servers.
        UpdateChecker.latestVersion = null;
        // "2.0" is the version that differingStoreVersionShowsTheUpdateDialog relies on.
        // sameStoreVersionShowsNoDialog restarts the servers with "1.0".
        hosts = new HomeHosts(HomeHosts.CONFIG, "2.0");
    }

    @After
    public void tearDown() throws Exception {
        hosts.close();
    }

    Activity launch(Class<? extends Activity> screen) {
        // The launcher intent gives the activity the same intent a real launch would, whether the
        // class is the splash or the home screen.
        Activity activity = Robolectric.buildActivity(screen,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The executor runs first so the network tasks finish; the idle then delivers their
        // results and any activity start they cause.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops the next started intent. It fails if nothing was started, because getComponent() is
     * then called on null.
     */
    static void assertOpensHome(Activity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTakesAdIdsFromServedConfigRegistersAndOpensHomeOnAdFailure() {
        // the interstitial never fills: its failure opens home at once
        assertOpensHome(launch(SplashActivity.class));
        // The expected ids and refresh time must match what the served config file holds, so
        // editing that file means editing these values.
        assertEquals("ca-app-pub-0000000000000000/1000000002", AdUnitIds.interstitialAdUnitId);
        assertEquals("ca-app-pub-0000000000000000/1000000004", AdUnitIds.nativeAdUnitId);
        assertEquals(5, AdUnitIds.adRefreshSeconds);
        assertEquals("100000000000001_200000000000003", FacebookAdIds.bannerId);
        // Exactly one register call is recorded, which shows the first connected launch registers
        // only once.
        assertEquals(1, hosts.adConfig.registers.size());
        // Only the URL's prefix and suffix are checked; the regID value between them is free.
        assertTrue(hosts.adConfig.registers.get(0).startsWith("http://ads-config.example/GCM/gcm.php?&regID="));
        assertTrue(hosts.adConfig.registers.get(0).endsWith("&app_id=" + COUNT_KEY));
    }

    @Test
    public void registerUrlIsCalledOnTheFirstThreeConnectedLaunchesOnly() {
        // Four launches but only three register calls: the counter stops at 3, so the fourth
        // launch neither registers nor increments it.
        for (int i = 0; i < 4; i++) {
            assertOpensHome(launch(SplashActivity.class));
        }
        assertEquals(3, hosts.adConfig.registers.size());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt(COUNT_KEY, 0));
    }

    @Test
    public void withSplashAdOffHomeOpensAfterTwoSeconds() throws Exception {
        // The default servers are closed first so the new ones can replace them.
        hosts.close();
        File config = File.createTempFile("ads", ".json");
        // The replace needs the exact text "\"splash_on\": 1", spacing included. If the file is
        // written differently, nothing changes and the ad path runs instead.
        Files.write(config.toPath(), new String(Files.readAllBytes(HomeHosts.CONFIG.toPath()), "UTF-8")
                .replace("\"splash_on\": 1", "\"splash_on\": 0").getBytes("UTF-8"));
        hosts = new HomeHosts(config, "1.0");
        Activity splash = launch(SplashActivity.class);
        // Nothing starts right after launch. Home only opens once the looper clock advances 2
        // seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensHome(splash);
    }

    @Test
    public void offlineSplashSkipsTheHostsAndOpensHomeAfterTwoSeconds() {
        // A null active network makes the device offline, so the splash never contacts either
        // server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch(SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensHome(splash);
        // When offline, the register URL is never requested.
        assertTrue(hosts.adConfig.registers.isEmpty());
    }

    @Test
    public void differingStoreVersionShowsTheUpdateDialog() {
        // privacy choice made, so the only dialog is the update's
        app.getSharedPreferences("MyPrefscCollage", 0).edit().putBoolean("my_accept_time", false).apply();
        // The launch drains the executor, so the store-version request completes and the dialog
        // appears during this call.
        Activity home = launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button is expected to open the store page for this package through a market:
        // URI.
        dialog.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // Cancel closes the dialog without starting anything else.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameStoreVersionShowsNoDialog() throws Exception {
        hosts.close();
        hosts = new HomeHosts(HomeHosts.CONFIG, "1.0");
        app.getSharedPreferences("MyPrefscCollage", 0).edit().putBoolean("my_accept_time", false).apply();
        launch(MainActivity.class);
        // The version from the server is still recorded even when it matches, and no dialog
        // follows.
        assertEquals("1.0", UpdateChecker.latestVersion);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
