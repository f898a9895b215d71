/*
 * Checks that each effect control in EffectFragment really changes the photo's pixels. It builds a
 * 40x30 gradient photo, hosts a detach-aware subclass of the fragment in a bare activity, and
 * routes AsyncTask work into a paused executor. The render helper then runs that work on demand
 * and drains the main looper. Each test compares the fragment's resultBitmap with the untouched
 * source pixel by pixel.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;

/** The effect fragment's seek bar modes and level lists change the photo's pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFragmentTest {
    /**
     * The paused executor holds AsyncTask work until runAll, so a test can inspect state while an
     * effect is still pending.
     */
    PausedExecutorService executor = new PausedExecutorService();
    DetachingFragment fragment = new DetachingFragment();

    // Detaches after the given number of attached checks, as if removed while an effect runs.
    public static class DetachingFragment extends EffectFragment {
        /**
         * At -1 the countdown reaches zero only after billions of checks, so the fragment behaves
         * as attached. At 1 the first check passes (1 != 0), and the second returns false (0 !=
         * 0), acting as a detach.
         */
        int checksLeft = -1;

        @Override
        public boolean isAttached() {
            // Short-circuiting means the counter moves only while the real fragment is attached.
            return super.isAttached() && checksLeft-- != 0;
        }
    }
    Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

    @Before
    public void showFragment() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Red is x*6 (0..234) and green is y*8 (0..232). Blue alternates between 100 on
                // even columns and 180 on odd ones, giving the stripes the blur test looks for.
                source.setPixel(x, y, 0xFF000000 | x * 6 << 16 | y * 8 << 8 | 100 + x % 2 * 80);
            }
        }
        open(new ParcelSettings());
    }

    void open(ParcelSettings settings) {
        fragment.setPhoto(source, settings);
        render();
    }

    void render() {
        // Background work runs first; idling the main looper then delivers the results posted back
        // to the UI thread.
        executor.runAll();
        ShadowLooper.idleMainLooper();
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    boolean changed() {
        // A result with different dimensions also counts as changed, because the pixel arrays
        // differ in length.
        return !Arrays.equals(pixels(source), pixels(fragment.resultBitmap));
    }

    SeekBar seekBar() {
        return (SeekBar) fragment.getContentView().findViewById(R.id.effect_seekbar);
    }

    void pickMode(int mode) {
        ((ViewGroup) fragment.getContentView().findViewById(R.id.effect_modes)).getChildAt(mode).performClick();
    }

    void drag(int mode, int progress) {
        pickMode(mode);
        SeekBar bar = seekBar();
        // Start and stop tracking wrap setProgress the way a user drag would, so any work the
        // fragment does when tracking stops runs before render.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        render();
    }

    @Test
    public void freshSettingsKeepThePhotoAndShowItInThePreview() {
        assertFalse(changed());
        ImageView preview = (ImageView) fragment.getContentView().findViewById(R.id.effect_preview);
        assertSame(fragment.resultBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void everySeekBarModeChangesThePixels() {
        // Modes 0 to 8 are the nine children of effect_modes. Each pass reopens with fresh
        // settings, so a change can come only from the current mode.
        for (int mode = 0; mode < 9; mode++) {
            open(new ParcelSettings());
            drag(mode, 80);
            assertEquals(mode, fragment.settings.zOrder);
            assertTrue("mode " + mode, changed());
            // Each mode keeps its own value: coming back puts the seek bar where it was.
            pickMode(mode == 0 ? 1 : 0);
            // 50 is where the seek bar stands for a mode that has not been dragged.
            assertEquals(50, seekBar().getProgress());
            pickMode(mode);
            assertEquals(80, seekBar().getProgress());
        }
    }

    @Test
    public void everyLevelListChangesThePixels() {
        int[] ids = {R.id.effect_list_brightness, R.id.effect_list_saturation, R.id.effect_list_contrast, R.id.effect_list_warmth};
        for (int id : ids) {
            open(new ParcelSettings());
            // Child 0 is the list's title; item 3 is child 4.
            ((ViewGroup) fragment.getContentView().findViewById(id)).getChildAt(4).performClick();
            render();
            assertTrue(changed());
        }
        ParcelSettings s = fragment.settings;
        // Every list is tried on fresh settings, so only warmth, the last one tapped, shows level
        // 3 in the final settings.
        assertEquals(Arrays.asList(0, 0, 0, 3), Arrays.asList(s.brightness, s.saturation, s.contrast, s.warmth));
    }

    @Test
    public void detachWhileTheEffectRunsClosesItsDialog() {
        // The first attached check passes, letting the dialog appear; the next one, made after the
        // effect finishes, sees the fragment as detached.
        fragment.checksLeft = 1;
        fragment.applyChanges();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The effect is still queued in the paused executor, so its progress dialog is up.
        assertTrue(dialog.isShowing());
        render();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blurRadiusIsAQuarterOfTheProgressCappedAt25() {
        drag(6, 60);
        // Progress 60 divided by 4 gives 15.
        assertEquals(15, fragment.settings.blurRadius);
        // Raising the max lets progress reach 200; 200/4 = 50, which is capped to 25.
        seekBar().setMax(200);
        drag(6, 200);
        assertEquals(25, fragment.settings.blurRadius);
        // The blue stripes of alternate columns are smoothed out.
        Bitmap result = fragment.resultBitmap;
        // The stripes start 80 apart in blue; after the blur, neighbouring columns differ by less
        // than 8.
        assertTrue(Math.abs((result.getPixel(20, 15) & 255) - (result.getPixel(21, 15) & 255)) < 8);
    }
}
