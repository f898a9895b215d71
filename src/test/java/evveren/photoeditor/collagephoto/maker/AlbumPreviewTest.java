/*
 * Tests the screen that shows one saved picture, with AsyncTask work held on a paused executor so
 * each test decides when background loading runs. open() builds the activity from an intent that
 * carries "imagePath", then drains the executor and the main looper so the load and its UI update
 * both finish before any assertion. One test shows a red JPEG written by AlbumFolderTest's helpers
 * and then checks the share and back buttons. The other passes a path that was never written,
 * expects a toast, and expects home to finish every open screen and start the album again.
 */
package evveren.photoeditor.collagephoto.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import evveren.photoeditor.collagephoto.maker.activities.MirrorNewActivity;
import evveren.photoeditor.collagephoto.maker.collagelib.CollagePage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPreviewTest {
    /**
     * Holds every AsyncTask queued during a test. It is replaced before each test, so no queued
     * task carries over into the next one.
     */
    private PausedExecutorService executor;

    @Before
    public void pauseTasks() {
        // Must run before any activity is built, because tasks started in onCreate would otherwise
        // go to the default executor and run outside the test's control.
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    private PriviewActivity open(String path) {
        Intent intent = new Intent().putExtra("imagePath", path);
        PriviewActivity preview = Robolectric.buildActivity(PriviewActivity.class, intent).setup().get();
        // The order matters: the background part runs first and posts its result to the main
        // looper, and idling afterwards delivers it. Without the idle, imageView would still be
        // empty when the test reads it.
        executor.runAll();
        ShadowLooper.idleMainLooper();
        return preview;
    }

    @Test
    public void showsTheSavedImageAndShares() throws Exception {
        // The file sits in the album's save folder, so the preview reads it from the same place
        // the editors write to.
        File file = AlbumFolderTest.saveJpeg(new File(AlbumFolderTest.saveFolder(), "1.jpg"), Color.RED);
        PriviewActivity preview = open(file.getAbsolutePath());
        Bitmap shown = ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        int pixel = shown.getPixel(150, 100);
        // JPEG is lossy, so the colour is checked against thresholds rather than for equality: red
        // must be above 200, and green and blue below 60.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);

        preview.findViewById(R.id.preview_action).performClick();
        // The share button starts a chooser, and the real ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.preview_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void missingFileToastsAndHomeFinishesEditorsOpensAlbum() {
        FolderActivity album = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // Both editors are stored in their static instance fields so the home button can reach
        // them. They are only built and not set up, because the test checks nothing but whether
        // they finish.
        CollagePage collage = CollagePage.instance = Robolectric.buildActivity(CollagePage.class).get();
        MirrorNewActivity mirror = MirrorNewActivity.instance = Robolectric.buildActivity(MirrorNewActivity.class).get();
        // The path is under external storage but no file was written there, so the load fails and
        // the toast follows.
        PriviewActivity preview = open(new File(Environment.getExternalStorageDirectory(), "none.jpg").getPath());
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.preview_home).performClick();
        assertTrue(album.isFinishing());
        assertTrue(collage.isFinishing());
        assertTrue(mirror.isFinishing());
        assertTrue(preview.isFinishing());
        // Once every screen is finishing, the home button is expected to start a fresh
        // FolderActivity.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), next.getComponent().getClassName());
    }
}
