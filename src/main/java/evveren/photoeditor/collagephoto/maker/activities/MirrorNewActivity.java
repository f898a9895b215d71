/*
 * Decodes the picture named by the intent's data Uri, set by start, and keeps three references to
 * it. sourceBitmap is the picture as loaded and is what effects start from; appliedBitmap is the
 * last accepted effect result; currentBitmap is what MirrorView draws and ImageSaver saves.
 * MirrorToolListener routes the buttons to setMode, openText, openEffect, save and onBackPressed.
 * A Facebook interstitial starts loading at creation so save can show it, and is destroyed with
 * the activity.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;
import com.ff.addemo.LegacyInterstitialAdHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

import evveren.photoeditor.collagephoto.maker.FacebookAdIds;
import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragment.EffectFragment;
import evveren.photoeditor.collagephoto.maker.fragment.FontFragment;
import evveren.photoeditor.collagephoto.maker.text.TextData;
import evveren.photoeditor.collagephoto.maker.text.TextOverlayView;
import evveren.photoeditor.collagephoto.maker.utils.StickerResources;

/**
 * The mirror editor: mirrors the cropped picture in the chosen mode, with texts, a sticker and
 * effects, and saves it.
 */
public class MirrorNewActivity extends AppCompatActivity {
    /**
     * Cleared in onDestroy only while it still points at this activity, so an older instance
     * destroyed late does not clear a newer one.
     */
    @SuppressLint("StaticFieldLeak")
    public static MirrorNewActivity instance;
    Bitmap sourceBitmap, appliedBitmap, currentBitmap;
    /**
     * Settings of the applied effect. MirrorEffectListener replaces it with a copy on apply, and
     * openEffect passes it back to the fragment.
     */
    ParcelSettings effectSettings = new ParcelSettings();
    MirrorView mirrorView;
    int screenWidth, screenHeight;
    RelativeLayout mainLayout;
    TextOverlayView textLayer;
    ArrayList<TextData> textDataList = new ArrayList<>();
    /**
     * MirrorView draws textDataList only while this is true; openText sets it false.
     */
    boolean textUpdated = true;
    FontFragment fontFragment;
    TextFontListener fontListener = new TextFontListener(this);
    EffectFragment effectFragment;
    InterstitialAd facebookAd;

    public static void start(Activity activity, Uri uri) {
        activity.startActivity(new Intent(activity, MirrorNewActivity.class).setData(uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        try {
            // The ContentResolver opens content and file Uris alike, and the picture is decoded at
            // full size.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            currentBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // All three start as the same bitmap, so cancelling an effect before any apply returns to
        // the loaded picture.
        sourceBitmap = appliedBitmap = currentBitmap;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        setContentView(R.layout.activity_mirror);
        mainLayout = findViewById(R.id.layout_mirror_activity);
        mirrorView = new MirrorView(this);
        // Added at index 0, so it sits behind the bars and buttons of activity_mirror.
        mainLayout.addView(mirrorView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // One listener serves all eight buttons and tells them apart by view id.
        MirrorToolListener toolListener = new MirrorToolListener(this);
        int[] buttons = {R.id.mirror_back, R.id.mirror_save, R.id.mirror_mode_left, R.id.mirror_mode_right,
                R.id.mirror_mode_top, R.id.mirror_mode_bottom, R.id.mirror_text, R.id.mirror_effect};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(toolListener);
        }
        LinearLayout stickerList = findViewById(R.id.mirror_sticker_list);
        StickerSelectListener stickerListener = new StickerSelectListener(this);
        // Adds one icon per sticker resource; index i reaches StickerSelectListener through
        // StickerClickListener and matches StickerResources.ids[i].
        for (int i = 0; i < StickerResources.ids.length; i++) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(StickerResources.ids[i]);
            icon.setOnClickListener(new StickerClickListener(stickerListener, i));
            stickerList.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Uses the second interstitial id (CollagePage uses the first). Loading starts now, so the
        // ad may be ready by the time save runs.
        facebookAd = new InterstitialAd(this, FacebookAdIds.interstitialId2);
        facebookAd.setAdListener(new MirrorAdListener(this));
        facebookAd.loadAd();
    }

    void setMode(int mode) {
        // Read in MirrorView.drawContent; invalidate schedules the redraw in the new mode.
        mirrorView.mode = mode;
        mirrorView.invalidate();
    }

    void openText() {
        textUpdated = false;
        // Builds a new overlay on each call over the shared textDataList, so texts added before
        // stay in its list.
        textLayer = new TextOverlayView(this, textDataList);
        textLayer.setTextDataListener(new TextFragmentListener(this));
        textLayer.setItemsCallback(new MirrorListener(this));
        mainLayout.addView(textLayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The font fragment container is raised after the overlay is added, so it stays above it.
        findViewById(R.id.text_view_fragment_container).bringToFront();
        textLayer.openNewText();
    }

    void openEffect() {
        // Created once and added with commitNow, so the fragment is attached before setPhoto
        // below; later calls only show it.
        if (effectFragment == null) {
            effectFragment = new EffectFragment();
            effectFragment.bitmapCallback = new BitmapListener(this);
            effectFragment.setCallback(new MirrorEffectListener(this));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mirror_effect_fragment_container, effectFragment, "EFFECT_FRAGMENT").commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(effectFragment).commitNow();
        }
        // Effects always start from the loaded picture, with the settings applied so far.
        effectFragment.setPhoto(sourceBitmap, effectSettings);
    }

    void closeEffect(Bitmap bitmap) {
        // The hide commit runs asynchronously, and invalidate redraws with the new currentBitmap.
        // MirrorEffectListener passes the result on apply and appliedBitmap on cancel.
        currentBitmap = bitmap;
        getSupportFragmentManager().beginTransaction().hide(effectFragment).commit();
        mirrorView.invalidate();
    }

    void save() {
        if (facebookAd.isAdLoaded()) {
            // MirrorAdListener saves once the ad is dismissed.
            facebookAd.show();
            return;
        }
        // Without a loaded Facebook ad, the legacy interstitial is offered only while showCount is
        // at most adRefreshSeconds. AdWaitTask then runs every 5 ms from now and is given the
        // timer it belongs to.
        if (Google_Intertitial.showCount <= AdUnitIds.adRefreshSeconds) {
            LegacyInterstitialAdHelper.showInterstitial(this);
        }
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new AdWaitTask(this, timer), 0, 5);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone does not finish the editor; the choice
        // goes to FinishClickListener and DismissClickListener2.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave without saving?")
                .setCancelable(true)
                .setPositiveButton("Yes", new FinishClickListener(this))
                .setNegativeButton("No", new DismissClickListener2(this))
                .create().show();
    }

    @Override
    protected void onDestroy() {
        facebookAd.destroy();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
