/*
 * Edits one photo's colour with a seek bar for the mode in settings.zOrder and four five-level
 * lists, then hands back the edited bitmap and its settings. setPhoto copies the caller's
 * settings, restores the seek bar and the list marks from them and starts ApplyEffectTask.
 * applyBitmap does the per-pixel work: a hue, saturation and contrast colour matrix, brightness,
 * warmth and tint offsets, a vignette factor and a gamma table. apply gives the callback the last
 * result or the untouched source, and cancel reports failure; both clear resultBitmap.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.common_lib.SeekBarHint;
import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;
import evveren.photoeditor.collagephoto.maker.listener.OnIndexSelectedListener;

/**
 * Adjusts one photo: a seek bar whose meaning follows settings.zOrder (one mode button each) and
 * four level lists. Results go to bitmapCallback; apply and cancel answer the BitmapLoadListener.
 */
public class EffectFragment extends Fragment {
    /**
     * A button's position here is the mode number stored in zOrder, and selectMode's progress
     * table follows the same order: 0 (Light) reads offsetX, 8 (Warmth) reads scaleFactor.
     */
    static final String[] MODES = {"Light", "Contrast", "Saturation", "Gamma", "Hue", "Vignette", "Blur", "Tint", "Warmth"};
    /**
     * Each level list offers indices 0..4.
     */
    static final int LEVELS = 5;

    public ParcelSettings settings = new ParcelSettings();
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public boolean isProcessing;
    public Context context;
    public TextView seekbarHint;
    public LinearLayout.LayoutParams hintLayoutParams;
    public Rect hintTextBounds = new Rect();
    public BitmapCallback bitmapCallback = new PreviewCallback(this);
    BitmapLoadListener callback;
    View contentView;
    ImageView preview;
    SeekBarHint seekBar;
    /**
     * Brightness, saturation, contrast and warmth lists, in the order setPhoto marks them.
     */
    LinearLayout[] levelLists = new LinearLayout[4];

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView builds its buttons and labels with it; onAttach runs before
        // onCreateView.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.effect_fragment, container, false);
        preview = contentView.findViewById(R.id.effect_preview);
        seekBar = contentView.findViewById(R.id.effect_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        LinearLayout modes = contentView.findViewById(R.id.effect_modes);
        for (int i = 0; i < MODES.length; i++) {
            Button button = new Button(context);
            button.setText(MODES[i]);
            // Each button carries its index i, the mode number used by MODES and selectMode.
            button.setOnClickListener(new EffectModeClickListener(this, i));
            modes.addView(button);
        }
        levelLists[0] = levelList(R.id.effect_list_brightness, "Brightness", new IndexSelectionListener(this), new PreviewListener(this));
        levelLists[1] = levelList(R.id.effect_list_saturation, "Saturation", new LevelListener(this), new RefreshListener(this));
        levelLists[2] = levelList(R.id.effect_list_contrast, "Contrast", new ModeListener(this), new ReloadListener(this));
        levelLists[3] = levelList(R.id.effect_list_warmth, "Warmth", new OffsetListener(this), new RenderListener(this));
        contentView.findViewById(R.id.effect_apply).setOnClickListener(new EffectApplyListener(this));
        contentView.findViewById(R.id.effect_cancel).setOnClickListener(new EffectCancelListener(this));
        return contentView;
    }

    // Fills a list with a title and LEVELS items; a pick tells `changed`, then `selected`.
    LinearLayout levelList(int id, String title, OnIndexSelectedListener changed, IndexSelectListener selected) {
        LinearLayout list = contentView.findViewById(id);
        TextView label = new TextView(context);
        label.setText(title);
        list.addView(label);
        for (int i = 0; i < LEVELS; i++) {
            TextView item = new TextView(context);
            item.setText(String.valueOf(i));
            // Padding is in pixels, not dp.
            item.setPadding(24, 8, 24, 8);
            item.setOnClickListener(new LevelItemClickListener(this, list, i, changed, selected));
            list.addView(item);
        }
        return list;
    }

    void markLevel(LinearLayout list, int index) {
        // Starts at 1 because child 0 is the title label, so child i is level i - 1; an index of
        // -1 or above 4 leaves every item unmarked.
        for (int i = 1; i < list.getChildCount(); i++) {
            list.getChildAt(i).setBackgroundColor(i - 1 == index ? 0xFF3F51B5 : Color.TRANSPARENT);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isAttached() {
        return isAdded();
    }

    public void setCallback(BitmapLoadListener callback) {
        this.callback = callback;
    }

    /**
     * Shows a photo with a copy of its settings, so the cell's earlier choices come back. The
     * preview shows only PreviewCallback's results: on the mirror it stays empty (so takes no room).
     */
    public void setPhoto(Bitmap source, ParcelSettings settings) {
        this.sourceBitmap = source;
        // A copy, so edits followed by cancel leave the caller's settings unchanged.
        this.settings = new ParcelSettings(settings);
        this.resultBitmap = null;
        // Restores the seek bar for the saved mode before the level marks and the first preview
        // run.
        selectMode(settings.zOrder);
        int[] levels = {settings.brightness, settings.saturation, settings.contrast, settings.warmth};
        for (int i = 0; i < levels.length; i++) {
            markLevel(levelLists[i], levels[i]);
        }
        applyChanges();
    }

    /** Sets the seek bar to the value the mode's setting holds (SeekBarListener's scale reversed). */
    void selectMode(int mode) {
        settings.zOrder = mode;
        ParcelSettings s = settings;
        // Light is scaled unevenly: offsetX -30 gives -10 + 50 = 40, and offsetX 50 gives 10 + 50
        // = 60. A Vignette rotation of 0.5 gives 50, and a Tint strokeWidth of 0 gives 50.
        float[] progress = {s.offsetX < 0 ? s.offsetX / 3f + 50 : s.offsetX / 5f + 50, s.offsetY / 2f + 50, s.tilt / 2f + 50,
                s.opacity, s.hueShift + 50, s.rotation * 100, s.blurRadius * 4, s.strokeWidth * 255 + 50, s.scaleFactor * 255 + 50};
        // Progress is rounded, so values between steps land on the nearest one.
        seekBar.setProgress(Math.round(progress[mode]));
    }

    public void refreshPreview() {
        applyChanges();
    }

    public void applyChanges() {
        // Each call starts a new task.
        new ApplyEffectTask(this).execute(new String[0]);
    }

    void apply() {
        // With no finished run yet, the caller gets the unedited source back.
        Bitmap result = resultBitmap != null ? resultBitmap : sourceBitmap;
        // The result now belongs to the caller: the next run starts a fresh copy.
        resultBitmap = null;
        callback.onBitmapLoaded(result, settings);
    }

    void cancel() {
        resultBitmap = null;
        callback.onBitmapFailed();
    }

    /** Changes the mutable bitmap in place as the settings say; fresh settings change nothing. */
    public void applyBitmap(Bitmap bitmap) {
        ParcelSettings s = settings;
        ColorMatrix matrix = new ColorMatrix();
        // hueShift 100 maps to 360 degrees, a full turn; 25 maps to 90.
        double angle = Math.toRadians(s.hueShift * 3.6);
        float c = (float) Math.cos(angle), n = (float) Math.sin(angle);
        // Hue rotation that keeps luminance.
        matrix.set(new float[]{
                .213f + c * .787f - n * .213f, .715f - c * .715f - n * .715f, .072f - c * .072f + n * .928f, 0, 0,
                .213f - c * .213f + n * .143f, .715f + c * .285f + n * .140f, .072f - c * .072f - n * .283f, 0, 0,
                .213f - c * .213f - n * .787f, .715f - c * .715f + n * .715f, .072f + c * .928f + n * .072f, 0, 0,
                0, 0, 0, 1, 0});
        ColorMatrix step = new ColorMatrix();
        // tilt comes from the seek bar and saturation from the list level: tilt 0 with level 2
        // gives 1.6.
        step.setSaturation(1 + s.tilt / 100f + s.saturation * 0.3f);
        matrix.postConcat(step);
        // Contrast scales each channel about 128. With k = 1.15, t = 128(1 - k) = -19.2, so 128
        // maps to 147.2 - 19.2 = 128. The seek bar's offsetY and the list's contrast level
        // multiply.
        float k = (1 + s.offsetY / 100f) * (1 + s.contrast * 0.15f), t = 128 * (1 - k);
        step.set(new float[]{k, 0, 0, 0, t, 0, k, 0, 0, t, 0, 0, k, 0, t, 0, 0, 0, 1, 0});
        matrix.postConcat(step);
        float[] m = matrix.getArray();
        // Entries 4, 9 and 14 are the red, green and blue offsets of the 4×5 matrix. light goes to
        // all three, warm raises red and lowers blue, and strokeWidth tints green.
        float light = s.offsetX / 2f + s.brightness * 15, warm = s.scaleFactor * 255 + s.warmth * 12;
        m[4] += light + warm;
        m[9] += light + s.strokeWidth * 255;
        m[14] += light - warm;
        int[] gamma = new int[256];
        // opacity 50 gives power 1, an identity table; 0 gives power 2, which darkens, so 128 maps
        // to about 64; 100 gives 0.5, which brightens.
        double power = Math.pow(2, (50 - s.opacity) / 50.0);
        for (int i = 0; i < 256; i++) {
            gamma[i] = (int) Math.round(255 * Math.pow(i / 255.0, power));
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // corner is the squared distance from the centre to a corner, so the vignette factor is 1
        // at the centre and 1 - rotation at each corner.
        float cx = w / 2f, cy = h / 2f, corner = cx * cx + cy * cy;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Alpha is kept from the source pixel; only red, green and blue are recomputed.
                int p = pixels[y * w + x], r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
                // Vignette: darker towards the corners.
                float f = 1 - s.rotation * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner;
                // The matrix and the vignette apply first. clamp then keeps each value in 0..255
                // so it can index the gamma table, which gives the final channel.
                pixels[y * w + x] = p & 0xFF000000
                        | gamma[clamp(f * (m[0] * r + m[1] * g + m[2] * b + m[4]))] << 16
                        | gamma[clamp(f * (m[5] * r + m[6] * g + m[7] * b + m[9]))] << 8
                        | gamma[clamp(f * (m[10] * r + m[11] * g + m[12] * b + m[14]))];
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    static int clamp(float v) {
        // Rounds to the nearest value within range: -3 gives 0, 12.5 gives 13 and 300 gives 255.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
