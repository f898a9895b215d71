/*
 * Tests MirrorNewActivity opened on a 100x50 picture split into four coloured quarters. Colours
 * are checked by drawing MirrorView into a bitmap and mapping picture coordinates through its
 * viewMatrix. A paused executor decides when the effect and save tasks run. The tests cover the
 * four mode buttons, saving to a JPEG and opening the preview, choosing and dragging a sticker,
 * previewing an effect with cancel and apply, and the back confirmation.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evveren.photoeditor.collagephoto.maker.PriviewActivity;
import evveren.photoeditor.collagephoto.maker.R;

/** The mirror editor: its modes, save, stickers and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEditorTest {
    /**
     * The order matches the index computed in picture(): 0 top left, 1 top right, 2 bottom left, 3
     * bottom right.
     */
    static final int[] QUARTERS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
    MirrorNewActivity activity;
    PausedExecutorService executor = new PausedExecutorService();

    /** A 100x50 PNG: red top left, blue top right, green bottom left, yellow bottom right. */
    static Uri picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 100; x++) {
                // For example, (75,37) gives 2 + 1 = 3, which is yellow.
                bitmap.setPixel(x, y, QUARTERS[(y < 25 ? 0 : 2) + (x < 50 ? 0 : 1)]);
            }
        }
        // Every call writes the same file in the cache folder and replaces the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * Each channel's difference is integer-divided by 40, so the sum is 0 only if every channel is
     * off by less than 40. A difference of 39 gives 0 and passes; 40 gives 1 and fails.
     */
    static void assertNear(int expected, int actual) {
        assertEquals(0, Math.abs(Color.red(expected) - Color.red(actual)) / 40 + Math.abs(Color.green(expected) - Color.green(actual)) / 40
                + Math.abs(Color.blue(expected) - Color.blue(actual)) / 40);
    }

    @Before
    public void openEditor() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The picture travels as the intent's data, the same way the crop result reaches the
        // editor.
        activity = Robolectric.buildActivity(MirrorNewActivity.class, new Intent().setData(picture())).setup().get();
    }

    /** The colour the screen shows at a point of the picture. */
    int shown(float x, float y) {
        // Draws the whole view on every call, so one call reads one point.
        MirrorView view = activity.mirrorView;
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        float[] p = {x, y};
        // mapPoints turns picture coordinates into view pixels in place, and the casts below
        // truncate them to whole pixels.
        view.viewMatrix.mapPoints(p);
        return screen.getPixel((int) p[0], (int) p[1]);
    }

    /** Colours at the picture's quarter centres (top left, top right, bottom left, bottom right). */
    void assertMode(int button, int... colours) {
        // Each mode is applied on top of the unchanged picture, because the expected colours below
        // only fit the original quarters.
        activity.findViewById(button).performClick();
        for (int i = 0; i < 4; i++) {
            // For i = 0 to 3 the points are (25,12), (75,12), (25,37) and (75,37): the centres of
            // the top left, top right, bottom left and bottom right quarters.
            assertEquals(colours[i], shown(i % 2 == 0 ? 25 : 75, i < 2 ? 12 : 37));
        }
    }

    @Test
    public void eachModeMirrorsItsHalf() {
        // The right mode reflects the right half onto the left, so both top quarters show blue and
        // both bottom quarters show yellow.
        assertMode(R.id.mirror_mode_right, Color.BLUE, Color.BLUE, Color.YELLOW, Color.YELLOW);
        assertMode(R.id.mirror_mode_left, Color.RED, Color.RED, Color.GREEN, Color.GREEN);
        // The top mode reflects the top half downwards, so red and blue repeat in the bottom row.
        assertMode(R.id.mirror_mode_top, Color.RED, Color.BLUE, Color.RED, Color.BLUE);
        assertMode(R.id.mirror_mode_bottom, Color.GREEN, Color.YELLOW, Color.GREEN, Color.YELLOW);
    }

    @Test
    public void saveWritesTheMirroredJpegAndOpensThePreview() throws Exception {
        activity.findViewById(R.id.mirror_save).performClick();
        Intent preview = null;
        // Each pass idles, runs the executor, then idles again, because the save's task is posted
        // from the UI and its result comes back through the looper.
        for (int i = 0; i < 200 && preview == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            executor.runAll();
            ShadowLooper.idleMainLooper();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PriviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("imagePath");
        // The file name is only digits, so the pattern checks the folder and the name's form, not
        // a fixed name.
        assertTrue(path.matches(android.os.Environment.getExternalStorageDirectory() + "/PhotoCollageMaker/[0-9]+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Fitted into the screen width, in the left/right mode: red on both top quarters.
        assertEquals(activity.screenWidth, saved.getWidth());
        // Three quarters of the width falls in the right half, which is blue in the source. Red
        // there shows the mirroring was saved.
        assertNear(Color.RED, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 4));
    }

    @Test
    public void stickerIndexZeroIsNoStickerOthersShowOneThatMoves() {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.mirror_sticker_list);
        // The child at index 2 is a real sticker; index 0 means no sticker.
        list.getChildAt(2).performClick();
        assertNotNull(activity.mirrorView.stickerBitmap);
        // sticker_2 is a green square in the middle of the picture.
        assertEquals(0xFF43A047, shown(50, 25));

        float[] centre = {50, 25};
        activity.mirrorView.viewMatrix.mapPoints(centre);
        // mapRadius(1) gives view pixels per picture unit, so a drag of 30 * scale view pixels
        // moves the sticker 30 picture units, from x 50 to x 80.
        float scale = activity.mirrorView.viewMatrix.mapRadius(1);
        touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(MotionEvent.ACTION_MOVE, centre[0] + 30 * scale, centre[1]);
        touch(MotionEvent.ACTION_UP, centre[0] + 30 * scale, centre[1]);
        assertEquals(0xFF43A047, shown(80, 25));

        list.getChildAt(0).performClick();
        assertNull(activity.mirrorView.stickerBitmap);
        // With the sticker gone, (80,12) shows the mirrored top half again, which is red.
        assertEquals(Color.RED, shown(80, 12));
    }

    void touch(int action, float x, float y) {
        // Down time and event time are both 0, and the meta state 0 means no modifier keys.
        activity.mirrorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens the effects, picks brightness level 3 and lets its task run. */
    void previewEffect() {
        activity.findViewById(R.id.mirror_effect).performClick();
        ((ViewGroup) activity.effectFragment.getView().findViewById(R.id.effect_list_brightness)).getChildAt(4).performClick();
        // Running the executor performs the brightness task, and the idle shows its result on the
        // view.
        executor.runAll();
        ShadowLooper.idleMainLooper();
        // (25,37) is pure green in the picture, so any red shows the effect has reached the
        // mirror.
        assertTrue(Color.red(shown(25, 37)) > 0);
    }

    @Test
    public void effectsPreviewOnTheMirrorCancelRestoresApplyKeeps() {
        previewEffect();
        activity.effectFragment.getView().findViewById(R.id.effect_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.effectFragment.isHidden());
        // Cancel brings the view back to the unchanged green.
        assertEquals(Color.GREEN, shown(25, 37));

        previewEffect();
        activity.effectFragment.getView().findViewById(R.id.effect_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.effectFragment.isHidden());
        // Apply keeps the brightened colour after the effect panel hides.
        assertTrue(Color.red(shown(25, 37)) > 0);
    }

    void pressBackAndAnswer(int answer) {
        // Back opens a confirmation AlertDialog instead of finishing at once.
        activity.findViewById(R.id.mirror_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backAsksFirstNoStaysYesFinishes() {
        // The negative answer keeps the editor open, and the positive answer finishes it.
        pressBackAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        pressBackAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
