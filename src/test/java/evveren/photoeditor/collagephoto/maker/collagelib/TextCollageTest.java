/*
 * Checks that text added through the text button ends up in the saved collage image. The test
 * saves once, places a text, and saves again. It relies on the shared helpers in CollageEditorTest
 * to start the page, click, let the looper run and save.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import evveren.photoeditor.collagephoto.maker.R;

/** Text on the collage: a text placed with the text button is drawn into the save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextCollageTest {
    @Test
    public void savedCollageWithATextDiffersFromOneWithout() throws Exception {
        CollagePage page = CollageEditorTest.start(false, 1, 2);
        // The save without text is the baseline that the later save is compared against.
        Bitmap without = BitmapFactory.decodeFile(CollageEditorTest.save(page));

        CollageEditorTest.click(page, R.id.button_collage_text);
        View font = page.fontFragment.getView();
        ((EditText) font.findViewById(R.id.preview_input)).setText("Hello");
        font.findViewById(R.id.font_ok_button).performClick();
        CollageEditorTest.idle();
        ArrayList<View> done = new ArrayList<View>();
        // The Done control is found by its text rather than by an id; get(0) throws if no view
        // shows that text.
        page.textLayer.findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(1, page.texts.size());
        // After Done, the text layer is detached from the main layout, so indexOfChild reports -1.
        assertEquals(-1, page.mainLayout.indexOfChild(page.textLayer));

        Bitmap with = BitmapFactory.decodeFile(CollageEditorTest.save(page));
        // Comparing every pixel with sameAs shows the text was drawn into the saved file.
        assertFalse(with.sameAs(without));
    }
}
