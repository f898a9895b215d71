/*
 * Tests how a scrapbook ItemView takes touches inside a parent FrameLayout. Two items built from
 * the same 100x50 bitmap overlap in a 480x800 parent. Touches are dispatched either to an item or
 * to the parent, which offers them top child first. A Recorder on each item logs callback order.
 * Positions are checked by mapping bitmap coordinates through the item's matrix.
 */
package evveren.photoeditor.collagephoto.maker.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evveren.photoeditor.collagephoto.maker.R;

@RunWith(RobolectricTestRunner.class)
public class ScrapbookItemViewTest {
    /**
     * Logs each callback as a short word, keeping call order so sequences can be compared as
     * lists.
     */
    static class Recorder implements ItemCallback {
        final List<String> calls = new ArrayList<>();

        public void onRemoved() { calls.add("removed"); }

        public void onSelected(ItemView v) { calls.add("selected"); }

        public void onMovedToTop(ItemView v) { calls.add("top"); }
    }

    FrameLayout parent;
    ItemView a, b;
    Recorder ra = new Recorder(), rb = new Recorder();

    // 480x800: a 100x50 photo shows at 240x120; a stands at (40,260)-(280,380), b at (80,300)-(320,420).
    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        NinePatchDrawable shadow = (NinePatchDrawable) ctx.getDrawable(R.drawable.shadow_7);
        Bitmap remove = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.scrapbook_remove);
        Bitmap scale = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.scrapbook_scale);
        parent = new FrameLayout(ctx);
        // A placeholder view at index 0 puts a and b at indices 1 and 2, so the top child is index
        // 2.
        parent.addView(new View(ctx));
        a = new ItemView(ctx, Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), shadow, remove, scale);
        b = new ItemView(ctx, Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), shadow, remove, scale);
        a.setItemCallback(ra);
        b.setItemCallback(rb);
        parent.addView(a);
        parent.addView(b);
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 800);
    }

    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static float[] map(ItemView v, float x, float y) {
        float[] p = {x, y};
        v.matrix.mapPoints(p);
        return p;
    }

    @Test
    public void touchSelectsBringsToTopAndDragMoves() {
        // (60,270) is on a only: b above it lets the touch through
        assertFalse(touch(b, MotionEvent.ACTION_DOWN, 60, 270));
        assertTrue(touch(parent, MotionEvent.ACTION_DOWN, 60, 270));
        // Bringing to top is reported before selection.
        assertEquals(Arrays.asList("top", "selected"), ra.calls);
        assertTrue(rb.calls.isEmpty());
        // a, added below b, is now the last and topmost child.
        assertSame(a, parent.getChildAt(2));
        touch(parent, MotionEvent.ACTION_MOVE, 160, 370);
        touch(parent, MotionEvent.ACTION_UP, 160, 370);
        // The drag moves by (100,100), so a's top-left goes from (40,260) to (140,360).
        assertEquals(140f, map(a, 0, 0)[0], 0.01f);
        assertEquals(360f, map(a, 0, 0)[1], 0.01f);
        // a now spans (140,360)-(380,480), so the old touch point misses it.
        assertFalse(touch(a, MotionEvent.ACTION_DOWN, 60, 270));
    }

    @Test
    public void removeIconOnlyWhenSelected() {
        // just off a's top-left corner: outside the photo, on the remove icon
        assertFalse(touch(a, MotionEvent.ACTION_DOWN, 32, 252));
        a.setSelected(true);
        // Once a is selected the same point hits the remove icon, and only onRemoved fires.
        assertTrue(touch(a, MotionEvent.ACTION_DOWN, 32, 252));
        assertEquals(Arrays.asList("removed"), ra.calls);
    }

    @Test
    public void scaleIconScalesAndRotatesRoundTheCentre() {
        a.setSelected(true);
        // centre (160,320), bottom-right corner (280,380); drag it a quarter turn round and twice as far
        assertTrue(touch(a, MotionEvent.ACTION_DOWN, 280, 380));
        // The corner offset from the centre is (120,60). A quarter turn gives (-60,120), and
        // doubling it gives (-120,240), which puts the corner at (40,560).
        touch(a, MotionEvent.ACTION_MOVE, 40, 560);
        // Bitmap point (100,50) is the bottom-right corner; (50,25) below is the centre, which
        // must not move.
        float[] corner = map(a, 100, 50);
        assertEquals(40f, corner[0], 0.1f);
        assertEquals(560f, corner[1], 0.1f);
        float[] centre = map(a, 50, 25);
        assertEquals(160f, centre[0], 0.1f);
        assertEquals(320f, centre[1], 0.1f);
    }
}
