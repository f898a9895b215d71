/*
 * Robolectric tests for filtering one collage cell. Setup writes a small PNG, opens CollagePage on
 * its path, taps cell 0, presses the filter button and picks the fourth brightness item in
 * EffectFragment. AsyncTasks wait in a PausedExecutorService, so render drains it and the main
 * looper after each step. Apply must put the fragment's result into that cell in every layout and
 * give the page its own copy of the settings. Cancel must leave the loaded bitmap and a brightness
 * of zero.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import static evveren.photoeditor.collagephoto.maker.fragment.EffectFragmentTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.fragment.EffectFragment;

/** Effects on the collage: the filter button, a level pick, then apply or cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectCollageTest {
    /**
     * Installed before the page is built, so each AsyncTask the page starts waits until render
     * runs it.
     */
    PausedExecutorService executor = new PausedExecutorService();
    CollagePage page;
    EffectFragment fragment;

    @Before
    public void filterTheTappedCell() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            // One opaque pixel per column, with red rising by 4 per column (0 to 236) over fixed
            // green and blue. The row wraps at 40, and all other pixels stay transparent.
            photo.setPixel(x, x % 40, 0xFF000000 | x * 4 << 16 | 0x6080);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so these exact pixels are what the page loads.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePage.class).putExtra("selected_image_path", file.getPath());
        page = Robolectric.buildActivity(CollagePage.class, intent).setup().get();
        // Runs the photo loading so that collageView and its slot groups exist before the tap.
        render();
        CollageView view = page.collageView;
        RectF cell = view.slotGroups.get(view.layoutIndex).slots[0].bounds;
        view.handleTap(cell.centerX(), cell.centerY(), false);
        page.findViewById(R.id.select_image_filter).performClick();
        render();
        fragment = page.effectFragment;
        assertTrue(fragment.isVisible());
        // The brightness list: child 0 is its title, item 3 is child 4.
        ((ViewGroup) fragment.getContentView().findViewById(R.id.effect_list_brightness)).getChildAt(4).performClick();
        render();
    }

    void render() {
        executor.runAll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyPutsTheResultInTheCellOfEveryLayoutAndKeepsTheSettings() {
        // Kept before apply so the test can check which object ends up in the cells.
        Bitmap result = fragment.resultBitmap;
        fragment.getContentView().findViewById(R.id.effect_apply).performClick();
        render();
        // Every slot group, not only the current layout, holds the same result bitmap.
        for (SlotGroup group : page.collageView.slotGroups) {
            assertSame(result, group.slots[0].bitmap);
        }
        // The loaded photo itself is left unfiltered.
        assertFalse(Arrays.equals(pixels(page.bitmaps[0]), pixels(result)));
        assertEquals(3, page.collageParams[0].brightness);
        // The page stores its own settings object, not the fragment's, so later edits in the
        // fragment cannot change it.
        assertNotSame(fragment.settings, page.collageParams[0]);
        assertTrue(fragment.isHidden());

        // Filtering the cell again brings its settings back, applied to the loaded photo.
        page.findViewById(R.id.select_image_filter).performClick();
        render();
        assertEquals(3, fragment.settings.brightness);
        // Filtering again rebuilds the result from the loaded photo: a new bitmap with the same
        // pixels.
        assertNotSame(result, fragment.resultBitmap);
        assertArrayEquals(pixels(result), pixels(fragment.resultBitmap));
    }

    @Test
    public void cancelLeavesTheCellAndItsSettings() {
        fragment.getContentView().findViewById(R.id.effect_cancel).performClick();
        render();
        for (SlotGroup group : page.collageView.slotGroups) {
            // Cancel leaves the loaded photo in the cell of every layout.
            assertSame(page.bitmaps[0], group.slots[0].bitmap);
        }
        assertEquals(0, page.collageParams[0].brightness);
        assertTrue(fragment.isHidden());
    }
}
