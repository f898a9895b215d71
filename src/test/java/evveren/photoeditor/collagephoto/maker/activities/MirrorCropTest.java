/*
 * Follows the home screen's mirror button through the crop screen and back into MirrorNewActivity.
 * Before each test the button is pressed and its request, code 203, is captured. crop() builds
 * CropImageActivity from that request, answers its content pick with a given URI, optionally
 * presses Crop, and returns the crop screen's result. One test checks the square crop, hands the
 * result to home and polls until the mirror editor starts. The other feeds an empty file, expects
 * result code 204, and expects home to start nothing.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import com.ff.addemo.LegacyInterstitialAdHelper;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.k;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import evveren.photoeditor.collagephoto.maker.R;

/** The home's mirror button crops a picture and opens the mirror editor with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorCropTest {
    MainActivity home;
    Intent cropRequest;
    CropImageActivity cropper;

    @Before
    public void pressMirrorButton() throws Exception {
        // AsyncTasks are paused and never run here, so the home screen's update check cannot start
        // anything.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mirror).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The code is kept in cropRequest, so receiveResult later answers the same request.
        assertEquals(203, started.requestCode);
        cropRequest = started.intent;
    }

    /** Opens the cropper, answers its image request with this file and returns its answer. */
    Intent crop(Uri picture, boolean pressCrop) throws Exception {
        cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The first thing the crop screen does is ask for an image with GET_CONTENT.
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture URI arrives as that request's result, as if a gallery had returned it.
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        if (pressCrop) {
            ArrayList<View> button = new ArrayList<View>();
            // The button is found by its text "Crop" and the first match is clicked. An empty list
            // would make get(0) throw.
            cropper.getWindow().getDecorView().findViewsWithText(button, "Crop", View.FIND_VIEWS_WITH_TEXT);
            button.get(0).performClick();
        }
        // Both paths, crop pressed or unreadable file, are expected to finish the crop screen.
        assertTrue(cropper.isFinishing());
        // Forget the starts so far (the started-activity queue is shared).
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // The result intent is read after the queue is emptied, so later polling sees only the
        // starts that follow.
        return shadowOf(cropper).getResultIntent();
    }

    /**
     * Decodes the file at the path of the Uri that the result extra yields.
     */
    static Bitmap cropped(Intent answer) {
        Uri uri = ((k) answer.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).g();
        return BitmapFactory.decodeFile(uri.getPath());
    }

    @Test
    public void cropResultOpensTheMirrorWithTheCroppedPictureAfterTheAdWait() throws Exception {
        Intent answer = crop(MirrorEditorTest.picture(), true);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The home button asks for a fixed ratio: the whole 100x50 picture gives its middle square.
        Bitmap square = cropped(answer);
        // With the picture's height of 50, the middle square covers x from 25 to 75.
        assertEquals(50, square.getWidth());
        assertEquals(50, square.getHeight());
        // Square pixel (10,10) comes from picture pixel (35,10), which is red. Square pixel
        // (40,10) comes from (65,10), which is blue.
        MirrorEditorTest.assertNear(Color.RED, square.getPixel(10, 10));
        MirrorEditorTest.assertNear(Color.BLUE, square.getPixel(40, 10));

        // An old session's save-wait flag would stall the new editor's save: the session clears it.
        LegacyInterstitialAdHelper.showingAd = true;
        shadowOf(home).receiveResult(cropRequest, Activity.RESULT_OK, answer);
        Intent mirror = null;
        // The home screen waits before starting the editor, so the test polls with real sleeps of
        // 10 ms up to 200 times.
        for (int i = 0; i < 200 && mirror == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            mirror = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(MirrorNewActivity.class.getName(), mirror.getComponent().getClassName());
        // The editor receives the cropped file's Uri as its data.
        assertEquals(((k) answer.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).g(), mirror.getData());
        MirrorNewActivity editor = Robolectric.buildActivity(MirrorNewActivity.class, mirror).setup().get();
        // The editor loaded the 50-pixel-wide square, not the original 100-pixel picture.
        assertEquals(50, editor.currentBitmap.getWidth());
        assertFalse(LegacyInterstitialAdHelper.showingAd);
    }

    @Test
    public void unreadablePictureAnswers204AndLeavesTheHomeScreen() throws Exception {
        // An empty temp file cannot be decoded, and no Crop press is needed because the crop
        // screen answers on its own.
        Intent answer = crop(Uri.fromFile(File.createTempFile("empty", ".png")), false);
        assertEquals(204, shadowOf(cropper).getResultCode());
        assertNotNull(((k) answer.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).c());

        shadowOf(home).receiveResult(cropRequest, 204, answer);
        // A short wait and an idle give home time to react. It must start nothing and stay open.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
