/*
 * Reads is_scrap_book and is_shape from the intent's extras, builds the footer lists and seek
 * bars, starts a Facebook interstitial, and hands the extras and saved state to CollageLoadTask.
 * The footer buttons reach onButtonClick, which opens ViewFlipper panels through showPanel or
 * starts the text, sticker, swap, filter and item actions. The statics instance, stickers and
 * itemStates expose the current editor: onCreate replaces both lists, and instance is cleared only
 * by the activity it points at. bitmaps and collageParams are per-slot arrays that the filter
 * button reads together.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;
import com.ff.addemo.LegacyInterstitialAdHelper;

import java.util.ArrayList;
import java.util.Timer;

import evveren.photoeditor.collagephoto.maker.FacebookAdIds;
import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragment.EffectFragment;
import evveren.photoeditor.collagephoto.maker.fragment.FontFragment;
import evveren.photoeditor.collagephoto.maker.fragment.TextSelectListener;
import evveren.photoeditor.collagephoto.maker.item.ItemView;
import evveren.photoeditor.collagephoto.maker.layout.LayoutIcons;
import evveren.photoeditor.collagephoto.maker.sticker.StickerOverlayView;
import evveren.photoeditor.collagephoto.maker.text.TextOverlayView;
import evveren.photoeditor.collagephoto.maker.utils.StickerResources;

/**
 * The collage editor: the picked photos in a layout (or as scrapbook items), with the panels of
 * the footer, the effect and font fragments, texts and stickers, and the save.
 */
public class CollagePage extends AppCompatActivity {
    /**
     * The background colour choices, in the order ColorAdapter shows them.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    /**
     * Three icons for the pattern list; in scrapbook mode scrapAdapters also holds three entries,
     * the colours and then the two pattern adapters.
     */
    static final int[] PATTERN_PANELS = {R.drawable.pattern_none, R.drawable.pattern_1, R.drawable.pattern_3};
    static final int[] ZOOM_ICONS = {R.drawable.zoom_1, R.drawable.zoom_2, R.drawable.zoom_3, R.drawable.zoom_4};
    /**
     * Unselected and selected tints for every IconAdapter here; the selected one also colours
     * gridPaint.
     */
    static final int NORMAL_COLOR = 0xFF333333, SELECTED_COLOR = 0xFF00AACC;

    public static CollagePage instance;
    public static ArrayList stickers;
    public static ArrayList<ItemView> itemStates;

    /**
     * Indexed by slot: the filter button reads both at collageView.selectedSlotIndex.
     */
    Bitmap[] bitmaps;
    ParcelSettings[] collageParams;
    CollageView collageView;
    boolean scrapBook, shapeMode;
    int viewWidth, viewHeight;
    Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    IconAdapter iconAdapter;
    ArrayList<IconAdapter> iconAdapters = new ArrayList<>();
    /**
     * Filled only in scrapbook mode.
     */
    ArrayList<BaseIconAdapter> scrapAdapters = new ArrayList<>();
    /**
     * Both fields name the same RecyclerView, which starts without an adapter.
     */
    RecyclerView iconPanel, scrapPanel;
    ViewFlipper viewFlipper;
    ViewGroup contextMenu;
    View swapButton, filterButton;
    RelativeLayout collageLayout, mainLayout;
    Animation slideInLeft, slideOutLeft, slideInRight, slideOutRight;
    EffectFragment effectFragment;

    /**
     * Shared with every TextOverlayView that initTextLayer builds.
     */
    ArrayList texts = new ArrayList();
    TextOverlayView textLayer;
    boolean textDataLoaded = true;
    FontFragment fontFragment;
    TextSelectListener fontListener = new PageFontListener(this);

    /**
     * addItems puts each scrapbook item in both this list and the static itemStates.
     */
    ArrayList<ItemView> items = new ArrayList<>();
    ItemView selectedItem;
    /**
     * Passed as they stand to every ItemView that addItems creates.
     */
    Bitmap removeIcon, scaleIcon;
    NinePatchDrawable shadowDrawable;
    StickerOverlayView editOverlay;
    AlertDialog exitDialog;
    InterstitialAd facebookAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        stickers = new ArrayList();
        itemStates = new ArrayList<>();
        setContentView(R.layout.collage_page);
        // The intent must carry extras; each flag is false when missing from them.
        Bundle extras = getIntent().getExtras();
        scrapBook = extras.getBoolean("is_scrap_book", false);
        shapeMode = extras.getBoolean("is_shape", false);
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = getResources().getDisplayMetrics().heightPixels;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(4);
        gridPaint.setColor(SELECTED_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        mainLayout = findViewById(R.id.collage_main_layout);
        viewFlipper = findViewById(R.id.collage_view_flipper);

        // Scrapbook wins over shape: with both flags true the layout list gets NoopIntListener,
        // with only is_shape ItemSelectCallback, and otherwise ForwardIntListener.
        ItemSelectListener layoutListener = scrapBook ? new NoopIntListener(this) : shapeMode ? new ItemSelectCallback(this) : new ForwardIntListener(this);
        iconAdapter = new IconAdapter(LayoutIcons.iconSets[0], layoutListener, NORMAL_COLOR, SELECTED_COLOR, false, true);
        setList(R.id.collage_layout_list, iconAdapter);
        // One listener serves all four seek bars.
        CollageSeekBarListener seekBarListener = new CollageSeekBarListener(this);
        ((SeekBar) findViewById(R.id.seekbar_padding)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.seekbar_round)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.seekbar_size)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.seekbar_collage_blur)).setOnSeekBarChangeListener(seekBarListener);

        // Background: colours, then pattern panels; the scrapbook shows its colours as a panel too.
        ColorAdapter colorAdapter = new ColorAdapter(COLORS, new ColorPickListener(this));
        // Adds two pattern panels, both reporting picks to EffectIndexListener: index 0 holds
        // patterns 1 and 2, index 1 holds patterns 3 and 4.
        iconAdapters.add(new IconAdapter(new int[]{R.drawable.pattern_1, R.drawable.pattern_2}, new EffectIndexListener(this), NORMAL_COLOR, SELECTED_COLOR, true, true));
        iconAdapters.add(new IconAdapter(new int[]{R.drawable.pattern_3, R.drawable.pattern_4}, new EffectIndexListener(this), NORMAL_COLOR, SELECTED_COLOR, true, true));
        iconPanel = setList(R.id.collage_icon_panel, null);
        scrapPanel = iconPanel;
        // In scrapbook mode the colour list is hidden, and the colours become the first panel of
        // the shared icon panel.
        if (scrapBook) {
            scrapAdapters.add(colorAdapter);
            scrapAdapters.addAll(iconAdapters);
            findViewById(R.id.collage_color_list).setVisibility(View.GONE);
            setList(R.id.collage_pattern_list, new IconAdapter(PATTERN_PANELS, new ScrapPanelSelectListener(this, scrapPanel), NORMAL_COLOR, SELECTED_COLOR, false, true));
        } else {
            setList(R.id.collage_color_list, colorAdapter);
            setList(R.id.collage_pattern_list, new IconAdapter(PATTERN_PANELS, new PanelSelectListener(this, iconPanel), NORMAL_COLOR, SELECTED_COLOR, false, true));
        }
        setList(R.id.collage_zoom_list, new IconAdapter(ZOOM_ICONS, new ZoomListener(this), NORMAL_COLOR, SELECTED_COLOR, false, true));
        setList(R.id.collage_sticker_list, new IconAdapter(StickerResources.ids, new StickerPickListener(this), NORMAL_COLOR, SELECTED_COLOR, false, false));

        // The footer scrolls to its end and back, to show that it scrolls.
        HorizontalScrollView footer = findViewById(R.id.collage_footer);
        // The scroll back runs 500 ms after the scroll to the end.
        footer.postDelayed(new ScrollToContentEndRunnable(this, footer), 100);
        footer.postDelayed(new ScrollToLeftRunnable(this, footer), 600);

        facebookAd = new InterstitialAd(this, FacebookAdIds.interstitialId);
        facebookAd.setAdListener(new InterstitialAdHandler(this));
        facebookAd.loadAd();
        // Passing an empty Bundle on a first launch means the task never receives a null saved
        // state.
        new CollageLoadTask(this).execute(extras, savedInstanceState != null ? savedInstanceState : new Bundle());
    }

    RecyclerView setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        // Every list here is horizontal; a null adapter leaves it empty.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    // The buttons of collage_page (android:onClick).
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.button_collage_back) {
            onBackPressed();
        } else if (id == R.id.button_collage_save) {
            save();
        } else if (id == R.id.button_collage_layout) {
            // Panel indices follow the order of the flipper's children: layout 0, space 1,
            // background 2, zoom 3, stickers 4.
            showPanel(0);
        } else if (id == R.id.button_collage_space) {
            showPanel(1);
        } else if (id == R.id.button_collage_background) {
            showPanel(2);
        } else if (id == R.id.button_collage_zoom) {
            showPanel(3);
        } else if (id == R.id.button_collage_sticker) {
            if (editOverlay == null) {
                // Created once per activity and shares the static stickers list. Adding it at the
                // flipper's index pushes the flipper up by one.
                editOverlay = new StickerOverlayView(this, stickers);
                // over the collage (and the items), under the controls
                collageLayout.addView(editOverlay, collageLayout.indexOfChild(viewFlipper), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            showPanel(4);
        } else if (id == R.id.button_collage_text) {
            // Each tap builds a new text layer on top of mainLayout; the font container is raised
            // after it so the fragment stays visible.
            textDataLoaded = false;
            initTextLayer();
            findViewById(R.id.collage_text_view_fragment_container).bringToFront();
            textLayer.openNewText();
        } else if (id == R.id.select_image_swap || id == R.id.button_collage_context_swap) {
            // Only sets swap mode; the next tap on a photo does the swap, as the toast tells the
            // user.
            collageView.swapMode = true;
            Toast.makeText(this, "Tap the photo to swap with", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.select_image_filter) {
            int selected = collageView.selectedSlotIndex;
            // Needs effectFragment to exist; the selected slot's photo and settings go to it
            // before it is shown.
            effectFragment.setPhoto(bitmaps[selected], collageParams[selected]);
            setGalleryVisible(true);
        } else if (id == R.id.button_collage_context_original) {
            new AlertDialog.Builder(this).setMessage("Back to the original photo?")
                    .setPositiveButton("Yes", new ApplyEffectClickListener(this))
                    .setNegativeButton("No", new EmptyDialogClickListener(this)).create().show();
        } else if (id == R.id.button_collage_context_delete) {
            // Builds the same kind of listener that addItems gives each item and calls onRemoved
            // on it directly; indexOf gives -1 if the item is not in itemStates.
            new CollageItemListener(this, selectedItem, itemStates.indexOf(selectedItem)).onRemoved();
        }
    }

    // A footer button opens its panel, slides to it from another one, or closes it when open.
    void showPanel(int index) {
        int current = viewFlipper.getDisplayedChild();
        // With panel 1 showing, tapping background (2) slides the new panel in from the right and
        // the old one out to the left; tapping background again hides the flipper.
        if (viewFlipper.getVisibility() == View.VISIBLE && current == index) {
            viewFlipper.setVisibility(View.GONE);
            return;
        }
        viewFlipper.setInAnimation(index > current ? slideInRight : slideInLeft);
        viewFlipper.setOutAnimation(index > current ? slideOutLeft : slideOutRight);
        viewFlipper.setDisplayedChild(index);
        viewFlipper.setVisibility(View.VISIBLE);
    }

    void initTextLayer() {
        // Builds a new overlay on each call over the shared texts list and adds it on top of
        // mainLayout.
        textLayer = new TextOverlayView(this, texts);
        textLayer.setTextDataListener(new TextFontCallback(this));
        textLayer.setItemsCallback(new ItemsLoadCallback(this));
        mainLayout.addView(textLayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // The save waits for the interstitial (PageLoadTimerTask); a loaded Facebook ad saves when closed.
    void save() {
        if (facebookAd.isAdLoaded()) {
            facebookAd.show();
            return;
        }
        // Without a loaded Facebook ad, the legacy interstitial is offered only while showCount is
        // at most adRefreshSeconds. PageLoadTimerTask then runs every 5 ms from now and is given
        // its timer.
        if (Google_Intertitial.showCount <= AdUnitIds.adRefreshSeconds) {
            LegacyInterstitialAdHelper.showInterstitial(this);
        }
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new PageLoadTimerTask(this, timer), 0, 5);
    }

    void setGalleryVisible(boolean visible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(effectFragment);
        } else {
            transaction.hide(effectFragment);
        }
        // The commit runs later, but the container's visibility changes at once, and bringToFront
        // puts it above the collage views.
        transaction.commit();
        View container = findViewById(R.id.collage_effect_fragment_container);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        container.bringToFront();
    }

    // The layout list: photo i stays in cell i of the layout picked.
    void selectLayout(int position) {
        // Slot -1 is selected first, so no cell stays selected across the layout change.
        collageView.selectSlot(-1, false);
        collageView.layoutIndex = position;
    }

    // One photo: the background starts as that photo blurred.
    void setupSinglePhoto() {
        ((SeekBar) findViewById(R.id.seekbar_collage_blur)).setProgress(48);
        // The setProgress call above can fire the seek bar listener for 48; this direct call after
        // it leaves the radius at 12 whatever that listener set.
        collageView.setBlurRadius(12, false);
    }

    // Scrapbook: one item per photo over the collage, the last one selected.
    void addItems() {
        // Needs at least one bitmap, since selectedItem is set only inside the loop. Item i gets
        // callback index i, which matches its place in itemStates when that list, emptied in
        // onCreate, held nothing before.
        for (int i = 0; i < bitmaps.length; i++) {
            ItemView item = new ItemView(this, bitmaps[i], shadowDrawable, removeIcon, scaleIcon);
            item.setItemCallback(new CollageItemListener(this, item, i));
            collageLayout.addView(item, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            items.add(item);
            itemStates.add(item);
            selectedItem = item;
        }
        selectedItem.setSelected(true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only runs ExitDialogRunnable; on the UI thread,
        // runOnUiThread runs it at once.
        runOnUiThread(new ExitDialogRunnable(this));
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        facebookAd.destroy();
        super.onDestroy();
    }
}
