/*
 * Tests that StickerOverlayView draws, selects and deletes a sticker. The overlay shares a
 * caller-owned list that addSticker appends to. A touch on a sticker is consumed, and a touch
 * elsewhere is passed on. Drawing into an off-screen bitmap lets pixel colours show whether the
 * sticker is visible.
 */
package evveren.photoeditor.collagephoto.maker.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import evveren.photoeditor.collagephoto.maker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerOverlayViewTest {
    static final int BLUE = 0xFF1E88E5; // the scrapbook_scale circle, used as the sticker

    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static Bitmap render(View v) {
        // The bitmap matches the overlay's 480x800 layout so pixel coordinates line up.
        Bitmap out = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(out));
        return out;
    }

    @Test
    public void addedStickerIsDrawnSelectedAndDeleted() {
        // The overlay keeps this list and appends to it, so the test can read the added item
        // directly.
        ArrayList stickers = new ArrayList();
        StickerOverlayView overlay = new StickerOverlayView(RuntimeEnvironment.getApplication(), stickers);
        overlay.layout(0, 0, 480, 800);
        overlay.addSticker(R.drawable.scrapbook_scale);
        assertEquals(1, stickers.size());
        StickerItem item = (StickerItem) stickers.get(0);
        assertTrue(item.isVisible());
        // The blue pixel at (240,400), the view's centre, shows the sticker is drawn centred.
        assertEquals(BLUE, render(overlay).getPixel(240, 400));

        // a touch off the sticker goes on to the collage under it; one on it selects it again
        // (dragging it: CollageEditorTest)
        assertFalse(touch(overlay, MotionEvent.ACTION_DOWN, 20, 20));
        assertTrue(touch(overlay, MotionEvent.ACTION_DOWN, 240, 400));

        // the delete handle stands on the sticker's top-left corner
        float[] corner = {0, 0};
        item.getMatrix().mapPoints(corner);
        assertTrue(touch(overlay, MotionEvent.ACTION_DOWN, corner[0], corner[1]));
        // The delete handle hides the sticker but leaves it in the list.
        assertFalse(item.isVisible());
        // Once hidden, the centre pixel is fully transparent.
        assertEquals(0, render(overlay).getPixel(240, 400));
        // A hidden sticker no longer takes touches.
        assertFalse(touch(overlay, MotionEvent.ACTION_DOWN, 240, 400));
    }
}
