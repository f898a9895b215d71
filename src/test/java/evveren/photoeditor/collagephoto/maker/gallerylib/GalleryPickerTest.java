/*
 * Drives the home screen's gallery picker against a content provider that serves three JPEGs in
 * two albums. Setup writes the files with EXIF orientations, registers the provider, grants
 * storage permissions and builds MainActivity while offline. It then restores the network. Tests
 * open the gallery with a home button, tap list rows, read the selection strip and badges, and
 * catch the intent that starts CollagePage.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.activities.MainActivity;
import evveren.photoeditor.collagephoto.maker.collagelib.CollagePage;
import hosts.MediaStoreProvider;

// The gallery picker on the home screen, over a media store of two albums
@RunWith(RobolectricTestRunner.class)
public class GalleryPickerTest {
    /**
     * The home activity that hosts the gallery fragment.
     */
    MainActivity activity;
    /**
     * The emulator's original network, saved so setOnline(true) can put it back after going
     * offline.
     */
    NetworkInfo network;

    // Camera: a.jpg (id 1, 90 degrees), b.jpg (id 2, 0); Screens: c.jpg (id 3, 180)
    @Before
    public void setUp() throws Exception {
        // A fresh temp folder per test keeps photos from leaking between runs.
        File dir = Files.createTempDirectory("media").toFile();
        photo(dir, "Camera/a.jpg", ExifInterface.ORIENTATION_ROTATE_90);
        photo(dir, "Camera/b.jpg", ExifInterface.ORIENTATION_NORMAL);
        photo(dir, "Screens/c.jpg", ExifInterface.ORIENTATION_ROTATE_180);
        // The provider serves files from this folder, so the folder must be set before the
        // provider is registered.
        MediaStoreProvider.folder = dir;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // commit writes the flag synchronously, so it is stored before the activity is built
        // below.
        app.getSharedPreferences("MyPrefscCollage", 0).edit().putBoolean("my_accept_time", false).commit();
        network = connectivity().getActiveNetworkInfo();
        // Built offline (no update check, no ad loads); the home buttons need a connection
        setOnline(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        setOnline(true);
    }

    static void photo(File dir, String name, int orientation) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        // Each photo is a black 40x30 JPEG; only its size and orientation matter to the tests.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF tag takes a string, so the orientation constant is concatenated onto an empty
        // string.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    GalleryActivity open(int button) {
        activity.findViewById(button).performClick();
        idle();
        // The gallery is looked up by the tag it is added under; the cast fails if another
        // fragment holds that tag.
        return (GalleryActivity) activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(GalleryActivity gallery, int position) {
        // The position doubles as the row id; children are read directly, so the asserted rows
        // must already be laid out.
        gallery.listView.performItemClick(gallery.listView.getChildAt(position), position, position);
        idle();
    }

    String badge(GalleryActivity gallery, int position) {
        TextView badge = gallery.listView.getChildAt(position).findViewById(R.id.textViewSelectedItemCount);
        // A hidden badge reads as "", so unpicked rows compare equal to the empty string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    static Bitmap thumbnail(View row, int id) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    // The ad-wait timer proceeds on its own thread: wait for it, then let the main looper run
    Intent startedActivity() throws InterruptedException {
        // Up to 200 rounds of 10 ms give the timer thread about two seconds. The method returns
        // null if nothing starts, and the caller then fails on intent.
        for (int i = 0; i < 200; i++) {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void multipleModeFillsStripAndNextStartsCollage() throws Exception {
        GalleryActivity gallery = open(R.id.squrepic);
        // The first level lists the two albums, in the order checked below.
        assertEquals(2, gallery.listView.getCount());
        assertEquals("Camera", gallery.sections.get(0).title);
        assertEquals("Screens", gallery.sections.get(1).title);
        assertEquals(View.VISIBLE, gallery.selectedBar.getVisibility());

        // Tapping the Camera row opens it, and its two photos replace the two album rows, so the
        // count stays 2.
        tap(gallery, 0);
        assertEquals(2, gallery.listView.getCount());
        // Taps pick a.jpg, b.jpg, then a.jpg again: duplicates are allowed, so there are three
        // picks and a's badge reads 2.
        tap(gallery, 0);
        tap(gallery, 1);
        tap(gallery, 0);
        assertEquals(3, gallery.selectedContainer.getChildCount());
        assertEquals("(3)", gallery.selectedCountText.getText().toString());
        assertEquals("2", badge(gallery, 0));
        assertEquals("1", badge(gallery, 1));
        // a.jpg (40x30, 90 degrees) is upright in the grid and the strip
        assertEquals(30, thumbnail(gallery.listView.getChildAt(0), R.id.gallery_item_image).getWidth());
        assertEquals(30, thumbnail(gallery.selectedContainer.getChildAt(0), R.id.gallery_selected_image).getWidth());

        // Removing the first strip row drops the first pick from the strip, ids and orientations
        gallery.selectedContainer.getChildAt(0).findViewById(R.id.imageView_delete).performClick();
        assertEquals(2, gallery.selectedContainer.getChildCount());
        assertEquals("(2)", gallery.selectedCountText.getText().toString());
        // With the first a.jpg removed, what remains is b (id 2, 0 degrees) then a (id 1, 90
        // degrees).
        assertEquals(Arrays.asList(2L, 1L), gallery.selectedIds);
        assertEquals(Arrays.asList(0, 90), gallery.selectedOrientations);
        assertEquals("1", badge(gallery, 0));

        activity.findViewById(R.id.gallery_next).performClick();
        Intent intent = startedActivity();
        assertEquals(CollagePage.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new long[]{2, 1}, intent.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{0, 90}, intent.getIntArrayExtra("photo_orientation_list"));
        assertFalse(intent.getBooleanExtra("is_scrap_book", true));
        assertFalse(intent.getBooleanExtra("is_shape", true));
        // Starting the collage also finishes the home activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tenthPickIsRefusedAndRemoveAllAfterConfirmClearsStrip() {
        GalleryActivity gallery = open(R.id.squrepic);
        // Opens the Camera album, then ten alternating taps: the first nine are accepted and the
        // tenth is refused with a toast.
        tap(gallery, 0);
        for (int i = 0; i < 10; i++) {
            tap(gallery, i % 2);
        }
        assertEquals(9, gallery.selectedContainer.getChildCount());
        assertEquals("At most 9 photos", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.gallery_delete_all).performClick();
        assertEquals(View.VISIBLE, gallery.deleteAllLayout.getVisibility());
        // While the confirm panel shows, the count text is hidden.
        assertEquals(View.INVISIBLE, gallery.selectedCountText.getVisibility());

        activity.findViewById(R.id.gallery_remove_all).performClick();
        idle();
        assertEquals(0, gallery.selectedContainer.getChildCount());
        assertTrue(gallery.selectedIds.isEmpty());
        assertTrue(gallery.selectedOrientations.isEmpty());
        assertEquals("(0)", gallery.selectedCountText.getText().toString());
        assertEquals(View.GONE, gallery.deleteAllLayout.getVisibility());
        assertEquals("", badge(gallery, 0));
        assertEquals("", badge(gallery, 1));
    }

    @Test
    public void singleTapStartsScrapbookCollage() throws Exception {
        // The scrapbook button opens the single-pick gallery with the first (scrapbook) flag
        GalleryActivity gallery = open(R.id.scrapbook);
        // Single-pick mode has no selection strip.
        assertEquals(View.GONE, gallery.selectedBar.getVisibility());
        // Row 1 opens the Screens album, whose only photo, c.jpg, is then tapped at row 0.
        tap(gallery, 1);
        tap(gallery, 0);
        Intent intent = startedActivity();
        assertEquals(CollagePage.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new long[]{3}, intent.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{180}, intent.getIntArrayExtra("photo_orientation_list"));
        assertTrue(intent.getBooleanExtra("is_scrap_book", false));
        assertFalse(intent.getBooleanExtra("is_shape", true));
    }

    @Test
    public void backClosesAlbumThenGalleryBeforeHomeRules() {
        GalleryActivity gallery = open(R.id.collage);
        tap(gallery, 0);
        // After opening an album, the selected section is that album.
        assertEquals(gallery.sections.get(0), gallery.selectedSection);

        activity.onBackPressed();
        idle();
        // The first back returns to the album list rather than closing the gallery.
        assertEquals(gallery.albums, gallery.selectedSection);
        assertEquals(2, gallery.listView.getCount());
        assertTrue(gallery.isVisible());

        activity.onBackPressed();
        idle();
        // The second back hides the gallery fragment but leaves the home activity running.
        assertTrue(gallery.isHidden());
        assertFalse(activity.isFinishing());

        // Offline, the next back is the home screen's own: press again to exit
        setOnline(false);
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
    }
}
