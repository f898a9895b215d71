/*
 * Robolectric tests that drive the collage editor from start to finish. start writes two
 * solid-colour JPEGs to a temporary media folder and serves them through MediaStoreProvider. It
 * also sends AsyncTask work to a PausedExecutorService and then launches CollagePage. Because
 * background work waits in that executor, the helpers alternate executor.runAll() with idling the
 * main looper, and save polls until the preview activity has been started. Pixels drawn on screen
 * or saved to file are sampled at fractions of the collage and compared channel by channel with
 * near, so small JPEG colour shifts do not fail a check.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import evveren.photoeditor.collagephoto.maker.PriviewActivity;
import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.activities.MainActivity;
import evveren.photoeditor.collagephoto.maker.layout.LayoutIcons;
import evveren.photoeditor.collagephoto.maker.sticker.StickerItem;
import hosts.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    /**
     * Opaque ARGB colours; STICKER_1 is the colour expected where the first sticker lands in the
     * saved file.
     */
    static final int BLUE = 0xFF0000FF, YELLOW = 0xFFFFFF00, STICKER_1 = 0xFFE53935;
    /**
     * Static so that save and the tests use the executor that the latest start call installed;
     * each start call replaces it.
     */
    static PausedExecutorService executor;

    static File photo(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 95 shifts colours slightly, which is why the checks use near instead of
        // exact equality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    // MediaStore ids 1 (blue) and 2 (yellow); the page is started and its photos loaded.
    static CollagePage start(Intent intent) throws Exception {
        File folder = Files.createTempDirectory("media").toFile();
        photo(new File(folder, "album/a.jpg"), BLUE);
        photo(new File(folder, "album/b.jpg"), YELLOW);
        // The provider reads this static field, so it is set before the provider is registered
        // under the "media" authority.
        MediaStoreProvider.folder = folder;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        executor = new PausedExecutorService();
        // From here on, AsyncTasks queue in the paused executor, so the page loads its photos only
        // when runAll() is called.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        CollagePage page = Robolectric.buildActivity(CollagePage.class, intent).setup().get();
        // Runs the queued loading; idle() then lets the results that were posted back reach the
        // UI.
        executor.runAll();
        idle();
        return page;
    }

    static CollagePage start(boolean scrapBook, long... ids) throws Exception {
        // One orientation per id, all zero because new int[] is filled with zeros.
        return start(new Intent(RuntimeEnvironment.getApplication(), CollagePage.class).putExtra("photo_id_list", ids)
                .putExtra("photo_orientation_list", new int[ids.length]).putExtra("is_scrap_book", scrapBook));
    }

    static void idle() {
        // idleFor moves the paused looper's clock 100 ms ahead, running delayed tasks as well as
        // immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(CollagePage page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    static void clickItem(CollagePage page, int listId, int position) {
        ((ViewGroup) page.findViewById(listId)).getChildAt(position).performClick();
        idle();
    }

    static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares the low three bytes (blue, green, red) and ignores alpha. For example,
            // 0xFF0000FF against 0xFF1010E0 differs by 16, 16 and 31, all within 40, so near
            // returns true.
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 40) {
                return false;
            }
        }
        return true;
    }

    // The collage's pixel at (u, v) of its width and height, as the view draws it.
    static int pixel(CollagePage page, float u, float v) {
        CollageView view = page.collageView;
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // Both u and v are scaled by viewWidth, so the collage is treated as a square of side
        // viewWidth placed at the view's offsetX and offsetY.
        return out.getPixel((int) (view.offsetX + u * page.viewWidth), (int) (view.offsetY + v * page.viewWidth));
    }

    static void tapCell(CollagePage page, int index) {
        // Uses the bounds of the slot in the current layout's slot group, so the tap lands at the
        // cell's centre in view coordinates.
        RectF b = page.collageView.slotGroups.get(page.collageView.layoutIndex).slots[index].bounds;
        // onTouchEvent is called directly, skipping dispatch; a down and an up at the same point
        // make a tap.
        page.collageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, b.centerX(), b.centerY(), 0));
        page.collageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, b.centerX(), b.centerY(), 0));
    }

    // Saves as the save button does and returns the path the preview is opened with.
    static String save(CollagePage page) throws Exception {
        click(page, R.id.button_collage_save);
        // Up to 100 rounds of 20 ms real sleep. Each round drains the looper and the executor, so
        // the save gets about two seconds to finish.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
            executor.runAll();
            idle();
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null) {
                // The first activity started must be the preview, and its imagePath extra is the
                // saved file.
                assertEquals(PriviewActivity.class.getName(), next.getComponent().getClassName());
                return next.getStringExtra("imagePath");
            }
        }
        throw new AssertionError("no preview");
    }

    static int savedPixel(Bitmap saved, float u, float v) {
        // Unlike pixel, u and v here are scaled by the saved image's own width and height.
        return saved.getPixel((int) (u * saved.getWidth()), (int) (v * saved.getHeight()));
    }

    @Test
    public void twoPhotosLayoutsPaddingColourSwapAndExit() throws Exception {
        CollagePage page = start(false, 1, 2);
        assertEquals(2, page.bitmaps.length);
        // With two photos, the layout list uses icon set 1.
        assertSame(LayoutIcons.iconSets[1], page.iconAdapter.itemIds);
        // In the first layout, blue fills the top half and yellow the bottom half, sampled at a
        // quarter and three quarters of the height.
        assertTrue(near(BLUE, pixel(page, 0.5f, 0.25f)));
        assertTrue(near(YELLOW, pixel(page, 0.5f, 0.75f)));

        // the second layout sets the photos side by side
        click(page, R.id.button_collage_layout);
        // The layout button shows the view flipper that holds the option lists.
        assertEquals(View.VISIBLE, page.viewFlipper.getVisibility());
        clickItem(page, R.id.collage_layout_list, 1);
        assertEquals(1, page.collageView.layoutIndex);
        assertTrue(near(BLUE, pixel(page, 0.25f, 0.5f)));
        assertTrue(near(YELLOW, pixel(page, 0.75f, 0.5f)));

        // padding shows the background at the edge; a colour changes it
        click(page, R.id.button_collage_space);
        ((SeekBar) page.findViewById(R.id.seekbar_padding)).setProgress(10);
        // Padding 10 pulls the cells in from the edge, so the point at 1% shows the white
        // background exactly, with no JPEG error on screen.
        assertEquals(Color.WHITE, pixel(page, 0.01f, 0.01f));
        click(page, R.id.button_collage_background);
        clickItem(page, R.id.collage_color_list, 1);
        // Colour item 1 turns that background black.
        assertEquals(Color.BLACK, pixel(page, 0.01f, 0.01f));

        // a tapped cell is selected; swap, then a tap on the other cell exchanges the photos
        tapCell(page, 0);
        assertEquals(0, page.collageView.selectedSlotIndex);
        assertEquals(View.VISIBLE, page.contextMenu.getVisibility());
        assertEquals(View.VISIBLE, page.swapButton.getVisibility());
        click(page, R.id.select_image_swap);
        tapCell(page, 1);
        assertTrue(near(YELLOW, pixel(page, 0.25f, 0.5f)));
        assertTrue(near(BLUE, pixel(page, 0.75f, 0.5f)));

        // Back opens an exit dialog; its positive button finishes the page and starts
        // MainActivity.
        page.onBackPressed();
        idle();
        page.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pointer 0 is at (x0, y0) and pointer 1 is 100 px away at the given angle. Because y grows
     * downward, 90 degrees puts it straight below: (100, 200) with 90 gives (100, 300).
     */
    static MotionEvent fingers(int action, float x0, float y0, float degrees) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[0].id = 0;
        props[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x0 + 100 * (float) Math.cos(Math.toRadians(degrees));
        coords[1].y = y0 + 100 * (float) Math.sin(Math.toRadians(degrees));
        // Two pointers, with the given action, zero times, and x and y precision of 1.
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // Turns the second finger round the first by each angle in turn (clockwise on screen).
    static float turn(CollageView view, float... degrees) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // The pointer index shifted into the action marks the second finger, which goes down at
        // angle 0; each move's angle is measured from there.
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 0));
        for (float d : degrees) {
            view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 200, d));
        }
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
        // The same slot stays selected, so successive calls keep turning the angle left by the
        // previous gesture.
        return view.getAngle(view.selectedSlot.transform);
    }

    @Test
    public void rotationSnapsToRightAngles() throws Exception {
        CollagePage page = start(false, 1, 2);
        CollageView view = page.collageView;
        tapCell(page, 0);
        // 88 degrees snaps to 90; a small turn from there stays; a larger one is followed
        assertEquals(-90, turn(view, 88), 0.01);
        assertEquals(-90, turn(view, 2), 0.01);
        // Ten degrees more from -90 gives -100, with no snap, so turns add up across gestures.
        assertEquals(-100, turn(view, 10), 0.01);
        // 78 more lands within 4 degrees of 180: snapped exactly
        assertEquals(180, Math.abs(turn(view, 78)), 0.01);
        // Turning 10 degrees back from 180 gives -170, since the angle is reported in the range
        // -180 to 180.
        assertEquals(-170, turn(view, -10), 0.01);
    }

    @Test
    public void saveWritesCollageWithStickersAndOpensPreview() throws Exception {
        CollagePage page = start(false, 1, 2);
        click(page, R.id.button_collage_sticker);
        clickItem(page, R.id.collage_sticker_list, 0);
        // Item 0 of the sticker list adds nothing to CollagePage.stickers.
        assertEquals(0, CollagePage.stickers.size());
        // sticker 1 is dragged to a quarter of the collage; sticker 2 is put in the middle and deleted
        clickItem(page, R.id.collage_sticker_list, 1);
        View overlay = page.editOverlay;
        // A new sticker starts at the overlay's centre, so dragging from there moves sticker 1 by
        // 80 px up and to the left.
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx - 80, cy - 80, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx - 80, cy - 80, 0));
        clickItem(page, R.id.collage_sticker_list, 2);
        float[] corner = {0, 0};
        ((StickerItem) CollagePage.stickers.get(1)).getMatrix().mapPoints(corner);
        // A down on the second sticker's mapped local origin deletes it; the asserts show that
        // deletion hides the sticker but leaves it in the list.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0));
        assertEquals(2, CollagePage.stickers.size());
        assertFalse(((StickerItem) CollagePage.stickers.get(1)).isVisible());

        String path = save(page);
        // The file is written to the "PhotoCollageMaker" folder on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoCollageMaker"), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(saved.getWidth(), saved.getHeight());
        // The saved image is a square whose side is SizeUtils.getMaxSize(page) cut to an int.
        assertEquals((int) SizeUtils.getMaxSize(page), saved.getWidth());
        // Layout 0 is unchanged: blue at the top, yellow at the bottom, sticker 1 at the quarter
        // point, and blue in the middle where the deleted sticker was.
        assertTrue(near(BLUE, savedPixel(saved, 0.8f, 0.2f)));
        assertTrue(near(YELLOW, savedPixel(saved, 0.8f, 0.8f)));
        assertTrue(near(STICKER_1, savedPixel(saved, 0.25f, 0.25f)));
        assertTrue(near(BLUE, savedPixel(saved, 0.5f, 0.45f)));
    }

    @Test
    public void failedSaveOpensNoPreview() throws Exception {
        CollagePage page = start(false, 1, 2);
        // a file stands where the save folder should be
        new File(Environment.getExternalStorageDirectory(), "PhotoCollageMaker").createNewFile();
        // With a plain file at that path the folder cannot be created, and the test expects no
        // preview afterwards.
        click(page, R.id.button_collage_save);
        // until the saving dialog has come and gone
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            idle();
            executor.runAll();
            idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void blurBarReleasedBeforeThePhotosLoadIsIgnored() {
        // A new executor that never runs, so the photos never load.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        CollagePage page = Robolectric.buildActivity(CollagePage.class, new Intent().putExtra("photo_id_list", new long[]{1})).setup().get();
        SeekBar bar = (SeekBar) page.findViewById(R.id.seekbar_collage_blur);
        // Calls the listener as if the user had let go of the bar; the page must stay without a
        // collageView and must not throw.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertNull(page.collageView);
    }

    @Test
    public void noLoadablePhotoToastsAndFinishes() throws Exception {
        // Only ids 1 and 2 are served, so id 7 loads no photo.
        CollagePage page = start(false, 7);
        assertEquals("Couldn't load images!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void singlePhotoByPathGetsBlurredBackground() throws Exception {
        // A photo given by file path instead of by MediaStore id.
        File file = photo(new File(Files.createTempDirectory("camera").toFile(), "c.jpg"), YELLOW);
        CollagePage page = start(new Intent(RuntimeEnvironment.getApplication(), CollagePage.class).putExtra("selected_image_path", file.getPath()));
        assertEquals(1, page.bitmaps.length);
        assertSame(LayoutIcons.iconSets[0], page.iconAdapter.itemIds);
        // With one photo, the page uses icon set 0 and background mode 1; the pixel check below
        // shows this mode draws the photo itself as the background.
        assertEquals(1, page.collageView.backgroundMode);
        // the banner layout leaves the blurred photo above and below
        page.selectLayout(1);
        assertTrue(near(YELLOW, pixel(page, 0.5f, 0.1f)));
        // a picked colour replaces the blurred photo, on screen and in the saved file
        click(page, R.id.button_collage_background);
        clickItem(page, R.id.collage_color_list, 1);
        assertEquals(Color.BLACK, pixel(page, 0.5f, 0.1f));
        // The saved file is black at the same point, so the colour choice reaches the save as
        // well.
        assertTrue(near(Color.BLACK, savedPixel(BitmapFactory.decodeFile(save(page)), 0.5f, 0.1f)));
    }
}
