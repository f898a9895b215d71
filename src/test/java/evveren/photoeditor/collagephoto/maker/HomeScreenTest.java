/*
 * Exercises MainActivity without any servers. AsyncTask work goes to a paused executor that is
 * never run, so the update check never completes in these tests. home() builds a fresh
 * MainActivity and idles it, setOnline() swaps the shadow ConnectivityManager's active network
 * between a connected Wi-Fi NetworkInfo and null, and next() pops the next started intent. The
 * tests cover the privacy dialog and its "my_accept_time" flag in "MyPrefscCollage", both policy
 * screens' link handling, the no-internet dialog, permission results, offline buttons and back
 * presses, interstitial helpers that never fill, and the rating paths.
 */
package evveren.photoeditor.collagephoto.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.ff.addemo.Google_Intertitial;
import com.ff.addemo.InternetDialogHelper;
import com.ff.addemo.LegacyInterstitialAdHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import evveren.photoeditor.collagephoto.maker.activities.App_Policy;
import evveren.photoeditor.collagephoto.maker.activities.MainActivity;

/** The home screen: its dialogs, policy screens, offline rules, ads, rate, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * This is the asset URL both policy screens are expected to load. shouldOverrideUrlLoading
     * must return false for it, so the page stays in the WebView.
     */
    static final String POLICY = "file:///android_asset/Privacy Policy.html";
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the home screen reads when it decides whether to show the privacy
     * dialog.
     */
    SharedPreferences prefs = app.getSharedPreferences("MyPrefscCollage", 0);

    @Before
    public void setUp() {
        // the update check stays queued (HomeHostsTest runs it)
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
    }

    MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    void setOnline(boolean online) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void privacyDialogShowsUntilAcceptIsPressed() {
        // Close and accept write opposite values. Close stores true and the dialog shows again on
        // the next home; accept stores false and no new dialog appears.
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(POLICY, shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
        // The default here is false, so reading true proves the close button wrote the key.
        assertTrue(prefs.getBoolean("my_accept_time", false));
        home();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.accept_btn).performClick();
        assertFalse(dialog.isShowing());
        // The default here is true, so reading false proves the accept button wrote false rather
        // than leaving the key unset.
        assertFalse(prefs.getBoolean("my_accept_time", true));
        home();
        // The third home screen shows no new dialog, so the latest one is still the dialog that
        // was accepted.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Checks a policy WebView: the policy page is loaded, the page's first link is sent out as an
     * ACTION_VIEW intent, and the policy URL itself stays inside the WebView.
     */
    void assertSendsStoreLinkOut(Activity screen, WebView webView) throws Exception {
        assertEquals(POLICY, shadowOf(webView).getLastLoadedUrl());
        String page = new Scanner(app.getAssets().open("Privacy Policy.html"), "UTF-8").useDelimiter("\\A").next();
        // Takes the first href value. For a page containing <a href="abc">, splitting on href="
        // leaves abc">, and splitting on the quote gives abc. A page with no href makes the [1]
        // index throw.
        String link = page.split("href=\"")[1].split("\"")[0];
        // Returning true means the WebView does not load the link itself; the screen starts an
        // outside intent instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(link, store.getDataString());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, POLICY));
    }

    @Test
    public void policyScreensShowThePageAndSendStoreLinksOut() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.privacy).performClick();
        // The intent started by home's privacy button is used to build the App_Policy screen.
        Activity policy = Robolectric.buildActivity(App_Policy.class, next(home)).setup().get();
        assertSendsStoreLinkOut(policy, (WebView) policy.findViewById(R.id.webView3));
        // The network is connected by default, so back shows a dialog instead of finishing. That
        // dialog has its own privacy button, which leads to PPolicy.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy).performClick();
        policy = Robolectric.buildActivity(PPolicy.class, next(home)).setup().get();
        assertSendsStoreLinkOut(policy, (WebView) policy.findViewById(R.id.policy_web_view));
    }

    @Test
    public void noInternetDialogClosesOnlyOnceOnline() {
        MainActivity home = home();
        setOnline(false);
        // The message argument is an empty string; the test only checks the dialog's behaviour.
        InternetDialogHelper.showNoInternetDialog(home, "");
        // The dialog is kept in a static field, so it can be compared across calls.
        Dialog dialog = InternetDialogHelper.noInternetDialog;
        // a second call while it shows keeps the one dialog that can be closed
        InternetDialogHelper.showNoInternetDialog(home, "");
        assertSame(dialog, InternetDialogHelper.noInternetDialog);
        // While offline, tapping the dialog's image only shows a toast, and the dialog stays open.
        dialog.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        setOnline(true);
        // The same tap closes the dialog once the network is back.
        dialog.findViewById(R.id.img_views).performClick();
        assertFalse(dialog.isShowing());
        setOnline(false);
        InternetDialogHelper.showNoInternetDialog(home, "");
        assertTrue(InternetDialogHelper.noInternetDialog.isShowing());
        setOnline(true);
        // A connectivity broadcast also closes a showing dialog once the device is online, but
        // only after the main looper delivers the broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InternetDialogHelper.noInternetDialog.isShowing());
    }

    @Test
    public void permissionResultsWithNoPermissionOrNoFolderStartNothing() throws Exception {
        MainActivity home = home();
        // Request code 11 with empty arrays. Nothing may start from this call either, because the
        // final assertion covers both results.
        home.onRequestPermissionsResult(11, new String[0], new int[0]);
        // the camera's folder can't be made: it links into a plain file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollage");
        // The link points to a path under a regular file, so no folder can ever be created there.
        Files.createSymbolicLink(folder.toPath(), new File(File.createTempFile("plain", null), "x").toPath());
        // Code 44 with CAMERA granted (0 is PERMISSION_GRANTED) still starts nothing, because the
        // folder cannot be made.
        home.onRequestPermissionsResult(44, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertNull(next(home));
    }

    @Test
    public void homeButtonsOnlyToastWhenOffline() {
        setOnline(false);
        MainActivity home = home();
        // Each of these five buttons is tapped once while offline.
        for (int id : new int[]{R.id.albume, R.id.squrepic, R.id.collage, R.id.mirror, R.id.scrapbook}) {
            home.findViewById(id).performClick();
        }
        // One toast per button, five in all, and no button starts an activity or adds a fragment.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void adsNeverFillAndTheHomeGoesOn() {
        MainActivity home = home();
        // The native ad never loads, so its container stays empty.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.frame)).getChildCount());
        // showCount is static and may already be non-zero from earlier tests, so the check
        // compares the change instead of an absolute value.
        int shown = Google_Intertitial.showCount;
        Google_Intertitial.showInterstitial(home);
        LegacyInterstitialAdHelper.showInterstitial(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Google_Intertitial.showingAd || LegacyInterstitialAdHelper.showingAd);
        // The assertion expects both calls, the legacy helper's included, to add one each to
        // Google_Intertitial.showCount.
        assertEquals(shown + 2, Google_Intertitial.showCount);
    }

    @Test
    public void rateButtonAndExitDialogRatingOpenTheStorePage() {
        MainActivity home = home();
        home.findViewById(R.id.rateus).performClick();
        // The rate button opens the store page through a market: URI.
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        // While online, back opens the exit dialog instead of finishing the screen.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.btn_spotify).isShown());
        ((RatingBar) dialog.findViewById(R.id.library_tinted_normal_ratingbar)).setRating(4);
        // Choosing a rating of 4 opens the store page at its http URL, not the market: URI the
        // rate button uses.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), next(home).getDataString());
        // Closing the dialog leaves the home screen running.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOfflineNeedsTwoPressesWithinTwoSeconds() {
        setOnline(false);
        MainActivity home = home();
        // Offline, the first back press shows a toast and starts a two-second window.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        // After 2 seconds the window has closed, so the next press only opens a new window. A
        // third press inside that window finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
