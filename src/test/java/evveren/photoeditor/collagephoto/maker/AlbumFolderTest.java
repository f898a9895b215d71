/*
 * Robolectric tests for the saved-images album. The first test writes JPEGs into the save folder
 * and one outside it, then checks what FolderActivity lists and in what order. It then checks that
 * opening a row passes the image's path to PriviewActivity and that delete needs confirmation. The
 * second test checks that an empty folder lists nothing and that back leads to finishing.
 */
package evveren.photoeditor.collagephoto.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode gives real bitmaps, so compress writes actual JPEG files for the activity
 * to find.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumFolderTest {

    /**
     * Writes a solid 300x200 JPEG at quality 90, creating the parent directories first.
     */
    static File saveJpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static File saveFolder() {
        // Returns the folder the tests save into, under external storage.
        return new File(Environment.getExternalStorageDirectory() + "/PhotoCollageMaker/");
    }

    @Test
    public void listsOpensAndDeletesAfterConfirm() throws Exception {
        File older = saveJpeg(new File(saveFolder(), "1000.jpg"), Color.RED);
        File newer = saveJpeg(new File(saveFolder(), "2000.jpg"), Color.GREEN);
        // A file outside the save folder must not be listed, which is why the count is 2, not 3.
        saveJpeg(new File(Environment.getExternalStorageDirectory(), "elsewhere.jpg"), Color.BLUE);
        // setup() runs the activity through create, start and resume, so the list is filled before
        // the checks.
        FolderActivity album = Robolectric.buildActivity(FolderActivity.class).setup().get();
        ListView list = album.findViewById(R.id.folder_list);
        assertEquals(2, list.getAdapter().getCount());
        // 2000.jpg, written second, is expected in row 0.
        assertEquals(newer.getAbsolutePath(), list.getAdapter().getItem(0));
        assertEquals(older.getAbsolutePath(), list.getAdapter().getItem(1));

        // open: the preview gets that image's path
        shadowOf(list).performItemClick(1);
        // Clicking a row opens optionsDialog. Row 1 is the older file.
        album.optionsDialog.findViewById(R.id.options_open).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(PriviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), next.getStringExtra("imagePath"));

        // delete, No: nothing changes
        shadowOf(list).performItemClick(0);
        album.optionsDialog.findViewById(R.id.options_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No closes the confirm dialog and leaves the file and the list as they were.
        confirm.findViewById(R.id.delete_no).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getCount());

        // delete, Yes: the file and its row go
        album.optionsDialog.findViewById(R.id.options_delete).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_yes).performClick();
        // Yes also closes the options dialog, deletes the file and removes its row.
        assertFalse(album.optionsDialog.isShowing());
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void emptyFolderListsNothingAndBackFinishes() throws Exception {
        FolderActivity album = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(0, album.imageListView.getAdapter().getCount());
        album.onBackPressed();
        // ExitTimerTask finishes from its timer thread
        for (int i = 0; i < 200 && !album.isFinishing(); i++) {
            // Polls for up to 200 times 10 ms, about two seconds, and idles the main looper so
            // work posted from the timer can run.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(album.isFinishing());
    }
}
