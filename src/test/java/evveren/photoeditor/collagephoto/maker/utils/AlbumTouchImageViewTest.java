/*
 * Tests zoom and pan limits on a TouchImageView holding a 200x100 bitmap in a 300x300 view.
 * Gestures are fed as MotionEvents with real uptime stamps. The main looper is idled for set
 * periods so that double-tap detection and zoom animations can run. Assertions read currentZoom,
 * the touch state and the matrix translation.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlbumTouchImageViewTest {
    private TouchImageView view;

    @Before
    public void showPicture() {
        // a 200x100 picture in a 300x300 view: fitted to 300x150 at y 75
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        view = new TouchImageView(activity, null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        frame.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(frame);
        ShadowLooper.idleMainLooper();
    }

    private void touch(int action, float x, float y) {
        // Real timestamps let gesture detection measure the gap between taps.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void assertTrans(float x, float y) {
        float[] values = new float[9];
        view.matrix.getValues(values);
        assertEquals(x, values[Matrix.MTRANS_X], 0.01);
        assertEquals(y, values[Matrix.MTRANS_Y], 0.01);
    }

    private void doubleTapAndWait() {
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        // A 100 ms gap keeps the two taps close enough together to count as a double tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        // Idling for 1000 ms lets the zoom animation run to its end.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void doubleTapTogglesBetweenLimits() {
        doubleTapAndWait();
        // From zoom 1, a double tap goes to the upper limit of 3; the state returns to NONE when
        // the animation ends.
        assertEquals(3, view.currentZoom, 0.001);
        assertEquals(TouchMode.NONE, view.state);
        doubleTapAndWait();
        assertEquals(1, view.currentZoom, 0.001);
        // Back at zoom 1 the picture is centred vertically: (300-150)/2 = 75.
        assertTrans(0, 75);
    }

    @Test
    public void zoomStaysWithinLimitsAndPinchSpringsBack() {
        view.scaleImage(10, 150, 150, false);
        // 1 x 10 is clamped to the maximum of 3.
        assertEquals(3, view.currentZoom, 0);
        view.scaleImage(0.01, 150, 150, false);
        // 3 x 0.01 = 0.03 is clamped to the minimum of 1.
        assertEquals(1, view.currentZoom, 0);
        // a pinch may overshoot by a quarter, then animates back to the limit
        view.scaleImage(10, 150, 150, true);
        // A pinch may exceed the maximum by a quarter: 3 x 1.25 = 3.75.
        assertEquals(3.75, view.currentZoom, 0.001);
        // Ending the scale starts the spring back toward the limit, which the idle below lets
        // finish.
        new ScaleListener(view).onScaleEnd(view.scaleDetector);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(3, view.currentZoom, 0.001);
    }

    @Test
    public void dragStopsAtTheEdges() {
        // at zoom 1 the picture fits: no drag
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 250, 250);
        touch(MotionEvent.ACTION_UP, 250, 250);
        // The fitted picture is 300 wide and 150 tall, so there is no room to drag in either
        // direction.
        assertTrans(0, 75);
        // at zoom 3 (900x450) the picture always covers the view
        view.scaleImage(3, 150, 150, false);
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 1000, 1000);
        // A drag right and down stops where the left and top edges meet the view.
        assertTrans(0, 0);
        touch(MotionEvent.ACTION_MOVE, -2000, -2000);
        // The least translation is 300-900 = -600 horizontally and 300-450 = -150 vertically.
        assertTrans(-600, -150);
    }
}
