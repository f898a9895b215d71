package evveren.photoeditor.collagephoto.maker.collagelib;

import static evveren.photoeditor.collagephoto.maker.collagelib.CollageEditorTest.YELLOW;
import static evveren.photoeditor.collagephoto.maker.collagelib.CollageEditorTest.near;
import static evveren.photoeditor.collagephoto.maker.collagelib.CollageEditorTest.savedPixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.item.ItemView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageScrapbookTest {

    // The n-th item's photo is centred a sixth of the shorter side up-left of the middle, less a
    // twelfth per item.
    static void touch(ItemView item, int n) {
        // shift = (n - 2) * min / 12; e.g. for a 600x400 item and n = 0 it is -400/6 ≈ -66.7, a
        // tap at (233.3, 133.3).
        float shift = (n - 2) * Math.min(item.getWidth(), item.getHeight()) / 12f;
        float x = item.getWidth() / 2f + shift, y = item.getHeight() / 2f + shift;
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoPhotosAsItemsSelectRaiseDeleteAndSave() throws Exception {
        CollagePage page = CollageEditorTest.start(true, 1, 2);
        ItemView first = page.items.get(0), second = page.items.get(1);
        // itemStates lists the same items in the same order as page.items.
        assertEquals(Arrays.asList(first, second), CollagePage.itemStates);
        assertSame(page.collageLayout, first.getParent());
        // The item added last starts selected.
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        assertTrue(page.findViewById(R.id.button_collage_context_delete).isShown());
        // Scrapbook mode has no layouts, so the layout button is gone.
        assertEquals(View.GONE, page.findViewById(R.id.button_collage_layout).getVisibility());

        // a touch selects the first and brings it on top; a second touch keeps the order
        touch(first, 0);
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());
        // Raising moves the item to the end of the list, which is drawn last.
        assertEquals(Arrays.asList(second, first), page.items);
        touch(first, 0);
        assertEquals(Arrays.asList(second, first), page.items);

        // delete takes the selected item out of the list and the layout
        CollageEditorTest.click(page, R.id.button_collage_context_delete);
        assertEquals(Arrays.asList(second), page.items);
        // Delete also detaches the item's view from the layout.
        assertNull(first.getParent());

        // after the blur bar moves, black from the colour panel becomes the background
        SeekBar blur = page.findViewById(R.id.seekbar_collage_blur);
        // The release is delivered straight to the listener; the bar's progress stays as it was.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        CollageEditorTest.click(page, R.id.button_collage_background);
        CollageEditorTest.clickItem(page, R.id.collage_pattern_list, 0);
        CollageEditorTest.clickItem(page, R.id.collage_icon_panel, 1);

        // the save draws the item left where it stands, over the black background
        Bitmap saved = BitmapFactory.decodeFile(CollageEditorTest.save(page));
        // Item 1's photo centre, less the view's offset, as a fraction of the square side; e.g.
        // width 600, viewWidth 600 and offsetX 0 give u = (300 - 50) / 600 ≈ 0.417.
        float u = (page.collageLayout.getWidth() / 2f - page.viewWidth / 12f - page.collageView.offsetX) / page.viewWidth;
        float v = (page.collageLayout.getHeight() / 2f - page.viewWidth / 12f - page.collageView.offsetY) / page.viewWidth;
        assertTrue(near(YELLOW, savedPixel(saved, u, v)));
        // The bottom-left corner is clear of the item and shows only the background.
        assertTrue(near(0xFF000000, savedPixel(saved, 0.05f, 0.95f)));
    }
}
