/*
 * Home screen of the app. It wires each feature button to a listener class, shows a privacy dialog
 * at launch and a rating/exit dialog on back press, and routes permission and activity results.
 * The storage listeners either call openGallery directly or first request permissions with a
 * per-feature request code. onRequestPermissionsResult then maps that code back to the same
 * openGallery flags. The camera path keeps its output file in cameraImageUri, saves it across
 * recreation, and forwards the file path to CollagePage when capture succeeds. The listeners share
 * the prefs field, and most features are gated on isNetworkAvailable.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;
import com.ff.addemo.InternetDialogHelper;
import com.ff.addemo.LegacyInterstitialAdHelper;
import com.ff.addemo.NativeAdLoader;
import com.ff.addemo.UpdateChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mehdi.sakout.fancybuttons.FancyButton;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.collagelib.CollagePage;
import evveren.photoeditor.collagephoto.maker.collagelib.PickerFragmentHelper;
import evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity;

/**
 * MainActivity - Home screen
 * Extends AppCompatActivity from androidx.appcompat.app
 */
public class MainActivity extends AppCompatActivity {

    public static boolean adsEnabled = true;
    public static boolean adsShown = false;

    /**
     * Set by a back press when the rating dialog is not shown. A second press while it is still
     * true closes the activity.
     */
    boolean backPressedOnce = false;

    /**
     * Name of the private SharedPreferences file that holds the my_accept_time flag read in
     * onCreate and written by the privacy dialog buttons.
     */
    String prefsName = "MyPrefscCollage";
    SharedPreferences prefs;

    ImageView albumButton,squareButton,collageButton,mirrorButton,scrapbookButton,rateButton;

    /**
     * Picker fragment returned by the most recent openGallery call; each call replaces it.
     */
    GalleryActivity galleryFragment;

    // camera

    int cameraRequestCode = 100;
    /**
     * Subfolder of the public Pictures directory where camera captures are written. It is also the
     * log tag used when creating the folder fails.
     */
    String folderName = "PhotoCollage";
    int imageType = 1;
    /**
     * Output location handed to the camera app. It is saved under file_uri so it survives activity
     * recreation while the camera runs, and onActivityResult reads it back.
     */
    Uri cameraImageUri;



    /**
     * Request codes must stay distinct from each other, because onRequestPermissionsResult decides
     * what to open purely by which code comes back.
     */
    int cameraPermissionCode = 44;

    int collagePermissionCode = 11;
    int galleryRequestCode = 55;


    int mirrorPermissionCode = 33;
    int multiPermissionCode = 22;

    /**
     * Request code used for the image chooser started in the gallery branch of
     * onRequestPermissionsResult.
     */
    int chooserRequestCode=3;



    /**
     * Reports whether the active network is connected or connecting. With no active network, the
     * chained call throws. The catch turns that, and any other exception, into false, so callers
     * take the offline path instead of crashing.
     */
    @SuppressLint("WrongConstant")
    final boolean isNetworkAvailable() {

        try {
            return ((ConnectivityManager) this.getSystemService("connectivity")).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back presses resolve in priority order. First, an active selection in the picker fragment
     * tagged myFragmentTag is cleared. Otherwise, a connected Wi-Fi or mobile network shows the
     * rating/exit dialog. Otherwise, the two-press exit applies. While on Wi-Fi or mobile data,
     * the two-press path is never reached, so leaving goes through the dialog's exit button.
     */
    @Override
    public void onBackPressed() {
        GalleryActivity fragment = (GalleryActivity) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        if (fragment != null && fragment.isSelectionActive()) {
            fragment.clearSelection();
            return;
        }

        // Network types other than Wi-Fi and mobile, for example Ethernet, leave this false and
        // fall through to the two-press exit.
        boolean show_dailogue = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                if (activeNetwork.isConnectedOrConnecting()) {
                    show_dailogue = true;
                }


            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                if (activeNetwork.isConnectedOrConnecting()) {
                    show_dailogue = true;

                }
            }
        }


        if (show_dailogue) {
            LayoutInflater li = this.getLayoutInflater();
            View promptsView = li.inflate(R.layout.dialogue, null);

            TextView privacy_policy = promptsView.findViewById(R.id.privacy);
            MaterialRatingBar ratingBar = promptsView.findViewById(R.id.library_tinted_normal_ratingbar);
            FancyButton exitButton = promptsView.findViewById(R.id.btn_spotify);
            FancyButton dismissButton = promptsView.findViewById(R.id.btn_close);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);


            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // The transparent window background lets only the inflated layout show, without the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            ratingBar.setOnClickListener(new EmptyClickListener(this));
            // Any change to the rating, whatever the value, opens the store listing through
            // RatingChangeListener.
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
            privacy_policy.setOnClickListener(new PrivacyClickListener(this));
            exitButton.setOnClickListener(new ExitClickListener(this));
            // Of this dialog's buttons, only the dismiss button closes it while keeping the app
            // open; the exit button ends the process.
            dismissButton.setOnClickListener(new DismissClickListener(this, alertDialog));
        } else if (this.backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }

    }
    /**
     * The layout must be set before any findViewById call, and prefs before any dialog listener
     * can run. After that come ad setup, the privacy dialog and the button wiring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listeners read this field, so it must be set before any dialog is wired up.
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        AudienceNetworkAds.initialize(this);

        // The ad, update and network-dialog helpers start only if a network is up when the
        // activity is created.
        if (isNetworkAvailable()) {
            InternetDialogHelper.checkNetworkAndShow(this, getPackageName());
            UpdateChecker.checkForUpdate(this, R.mipmap.ic_launcher);
            Google_Intertitial.loadInterstitial(this);
            LegacyInterstitialAdHelper.loadInterstitial(this);
            NativeAdLoader.loadNativeAd(this, (RelativeLayout) findViewById(R.id.frame));
        }

        // my_accept_time defaults to true, so the privacy dialog appears on first launch. It stops
        // appearing only once false has been stored.
        if (prefs.getBoolean("my_accept_time", true)) {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            View privacyPolicyView = layoutInflater.inflate(R.layout.privacy_policy, null);
            ImageView closeButton = privacyPolicyView.findViewById(R.id.close_btn);
            ImageView acceptButton = privacyPolicyView.findViewById(R.id.accept_btn);
            WebView webView = privacyPolicyView.findViewById(R.id.webView);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(privacyPolicyView);
            AlertDialog alertDialog = builder.create();
            // Not cancelable, so neither back nor an outside tap closes it; only the two buttons
            // wired below dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/Privacy Policy.html");
            // close_btn stores true and accept_btn stores false. Only the false value makes later
            // launches skip this dialog.
            closeButton.setOnClickListener(new AcceptClickListener(this, alertDialog));
            acceptButton.setOnClickListener(new DeclineClickListener(this, alertDialog));
        }
        TextView privacyPolicy = this.findViewById(R.id.privacy);
        privacyPolicy.setOnClickListener(new PolicyClickListener(this));

        // Each button's behaviour comes from its listener, not from its view id. For instance, the
        // mirror id runs CropClickListener and scrapbook opens the mirror-mode picker.
        albumButton = findViewById(R.id.albume);
        squareButton = findViewById(R.id.squrepic);
        collageButton = findViewById(R.id.collage);
        mirrorButton = findViewById(R.id.mirror);
        scrapbookButton = findViewById(R.id.scrapbook);
        rateButton = findViewById(R.id.rateus);

        albumButton.setOnClickListener(new FolderClickListener(this));
        squareButton.setOnClickListener(new MultiGalleryClickListener(this));
        collageButton.setOnClickListener(new CollageClickListener(this));
        mirrorButton.setOnClickListener(new CropClickListener(this));
        scrapbookButton.setOnClickListener(new MirrorClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));

    }

    /**
     * Restores the camera output Uri written by onSaveInstanceState, so a capture result that
     * arrives after recreation still knows its file.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageUri = savedInstanceState.getParcelable("file_uri");
    }


    /**
     * Handles the camera and crop results. A NullPointerException anywhere inside, such as from a
     * null cameraImageUri or a null crop result, is caught and printed instead of crashing the
     * activity.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            if (requestCode == cameraRequestCode) {
                // Anything but RESULT_OK and RESULT_CANCELED is reported as a failed capture.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(this, CollagePage.class);
                    System.out.println("CAMERA IMAGE PATH" + this.cameraImageUri.getPath());

                    // CollagePage receives the plain file path under selected_image_path, not the
                    // Uri.
                    intent.putExtra("selected_image_path", this.cameraImageUri.getPath());
                    startActivity(intent);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this.getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
            // crop
            if (requestCode == 203) {
                // Request code 203 is treated as the crop result. The result object is read from
                // the CROP_IMAGE_EXTRA_RESULT extra only when data is present; otherwise it stays
                // null.
                com.theartofdev.edmodo.cropper.k result = null;
                if (data != null) {
                    result = (com.theartofdev.edmodo.cropper.k) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                }

                if (resultCode == Activity.RESULT_OK) {
                    // The interstitial is shown only while Google_Intertitial.showCount is at most
                    // AdUnitIds.adRefreshSeconds.
                    if (Google_Intertitial.showCount <= AdUnitIds.adRefreshSeconds) {
                        Google_Intertitial.showInterstitial(this);
                    }
                    Timer timer = new Timer();
                    // The task runs immediately and then every 5 ms. It receives the Timer and the
                    // crop result, and nothing in this method cancels the timer.
                    timer.scheduleAtFixedRate(new AdCheckTask(this, timer, result), 0, 5);


                } else if (resultCode == 204) {
                    // cropping failed
                    result.c();
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }

    /**
     * Saves cameraImageUri under file_uri; onRestoreInstanceState reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("file_uri", cameraImageUri);
    }
    /**
     * Maps each request code back to the action that requested it. Only permission[0] is checked,
     * so when [READ, WRITE] was requested, a granted READ is enough to continue. Codes with no
     * branch here, such as 1 from FolderClickListener, reach the gallery branch and do nothing
     * there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // An interrupted request delivers no permissions at all.
        if (permission.length == 0) return;

        if (requestCode == collagePermissionCode) {
            if ((ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED))
                openGallery(false,false,false);
        } else if (requestCode == multiPermissionCode) {
            if ((ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED))
                openGallery(true,false,false);
        } else if (requestCode == mirrorPermissionCode) {
            if ((ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED))
                openGallery(false,true,false);
        } else if (requestCode == cameraPermissionCode ) { // camera
            if ((ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED)) {// camera
                // Camera flow: builds a JPEG path under Pictures/PhotoCollage, records it in
                // cameraImageUri, and asks the camera app to write there through the output extra.
                Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);

                File pictureFile = null;
                // When the directory cannot be created, pictureFile stays null and no capture
                // is started.
                if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                    Log.d(folderName, "Oops! Failed create " + folderName + " directory");
                } else {
                    // File names follow IMG_yyyyMMdd_HHmmss.jpg with one-second precision, so two
                    // captures within the same second get the same name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    if (imageType == imageType) {
                        pictureFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                    }
                }

                if (pictureFile == null) return;
                // Set before the camera starts, so onActivityResult can find the file, including
                // after a save and restore in between.
                cameraImageUri = Uri.fromFile(pictureFile);
                cameraintent.putExtra("output", cameraImageUri);
                startActivityForResult(cameraintent, cameraRequestCode);
            }
        } else { // gallery
            // The chooser runs only for galleryRequestCode with the permission granted, and its
            // result returns under chooserRequestCode.
            if ((requestCode == galleryRequestCode) && (ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED)) {// gallery
                Intent galleryintent = new Intent();
                galleryintent.setType("image/*");
                galleryintent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(galleryintent, "Select Picture"), this.chooserRequestCode);
            }
        }

    }

    /**
     * Attaches the picker fragment from PickerFragmentHelper into gallery_fragment_container and
     * sets its mode. isSquareMode takes effect only in mirror mode; otherwise it is overwritten
     * with GalleryActivity.DEFAULT_SQUARE_MODE. For example, openGallery(true, false, false) gives
     * multiple selection, no mirror and the default square setting.
     */
    public void openGallery(boolean isMultiMode, boolean isMirrorMode, boolean isSquareMode) {
        galleryFragment = PickerFragmentHelper.attachPickerFragment(this, R.id.gallery_fragment_container, true, null);
        galleryFragment.setMultiple(isMultiMode);
        galleryFragment.setMirror(isMirrorMode);
        galleryFragment.setSquare(isSquareMode);
        if (!isMirrorMode) {
            galleryFragment.setSquare(GalleryActivity.DEFAULT_SQUARE_MODE);
        }
    }




}
