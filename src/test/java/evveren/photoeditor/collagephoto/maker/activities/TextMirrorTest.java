/*
 * Robolectric tests for adding text in the mirror editor. Setup writes a blank PNG, opens
 * MirrorNewActivity on its file URI and clicks the text button, which opens the font fragment.
 * Helpers read that fragment's views and its "text_data" argument, and find the overlay layer's
 * buttons by their label. The tests type text, pick a font and a colour, press OK to put the text
 * on the layer, and then move it with synthetic touches. Done or Cancel then decides whether the
 * text reaches the activity's text list.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.text.FontLoader;
import evveren.photoeditor.collagephoto.maker.text.TextData;
import evveren.photoeditor.collagephoto.maker.text.TextOverlayView;

/** Text on the mirror: the text button, the font fragment and the text layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMirrorTest {
    /**
     * Rebuilt before each test, so no text, fragment or layer state carries from one test to the
     * next.
     */
    MirrorNewActivity activity;

    @Before
    public void pressTextButton() throws Exception {
        // A 200x100 bitmap that is never drawn on, so all its pixels are transparent; PNG stores
        // them without loss.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed before the activity is built so the file is complete when the activity reads it.
        out.close();
        // setup() runs create, start and resume, so the text button exists and can be clicked.
        activity = Robolectric.buildActivity(MirrorNewActivity.class, new Intent().setData(Uri.fromFile(picture))).setup().get();
        activity.findViewById(R.id.mirror_text).performClick();
        // Runs the work the click posted to the main looper, so the font fragment has a view
        // before any test reads it.
        ShadowLooper.idleMainLooper();
    }

    View fontView(int id) {
        // Searches only inside the font fragment's view; if getView() returns null, the call
        // throws a NullPointerException.
        return activity.fontFragment.getView().findViewById(id);
    }

    TextData edited() {
        // Tests compare this object with assertSame, so they check which instance is edited, not
        // only its values.
        return (TextData) activity.fontFragment.getArguments().getSerializable("text_data");
    }

    void clickLayerButton(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches labels without regard to case; if nothing matches, get(0)
        // throws.
        activity.textLayer.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void touch(View v, int action, float x, float y) {
        // A single-pointer event with zero times and no meta state; dispatchTouchEvent sends it
        // through the view's normal touch path.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Types "Hi" and presses OK. */
    TextData addText() {
        ((EditText) fontView(R.id.preview_input)).setText("Hi");
        // Read before OK, because OK removes the fragment and its arguments could then no longer
        // be reached.
        TextData data = edited();
        fontView(R.id.font_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        return data;
    }

    @Test
    public void typingUpdatesThePreview() {
        EditText input = (EditText) fontView(R.id.preview_input);
        TextView preview = (TextView) fontView(R.id.preview_text);
        input.setText("Hello");
        assertEquals("Hello", preview.getText().toString());
        // An empty input falls back to the placeholder "Preview Text" instead of showing nothing.
        input.setText("");
        assertEquals("Preview Text", preview.getText().toString());
    }

    @Test
    public void chosenFontAndColourReachThePaint() {
        ListView fonts = (ListView) fontView(R.id.font_list);
        // A null view still fires the item-click listener for position 1, the second font.
        fonts.performItemClick(null, 1, 1);
        // assertSame passes only if FontLoader returns the identical Typeface instance for a
        // repeated name.
        Typeface font = FontLoader.loadTypeface(activity, (String) fonts.getAdapter().getItem(1));
        assertSame(font, edited().paint.getTypeface());

        fontView(R.id.font_color_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Swatches are found by a tag equal to their colour int; the autoboxed Color.RED matches
        // because Integer.equals compares values.
        dialog.getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, edited().paint.getColor());
        // The preview text view shows the chosen colour as well as the paint.
        assertEquals(Color.RED, ((TextView) fontView(R.id.preview_text)).getCurrentTextColor());
    }

    @Test
    public void okAddsTheTextAndDoneStoresItRelativeToTheView() {
        TextData data = addText();
        TextOverlayView layer = activity.textLayer;
        assertEquals("Hi", data.text);
        assertEquals(Collections.singletonList(data), layer.texts);
        // OK removes the font fragment as well as adding the text to the layer.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FONT_FRAGMENT"));

        // The screen is drawn (it sets the mirror's view matrix), then Done is pressed.
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        clickLayerButton("Done");
        // Done copies the layer's texts into the activity and detaches the layer; indexOfChild
        // returns -1 once the layer is no longer a child.
        assertEquals(Collections.singletonList(data), activity.textDataList);
        assertTrue(activity.textUpdated);
        assertEquals(-1, activity.mainLayout.indexOfChild(layer));
        // viewMatrix x savedMatrix places the text where the layer showed it.
        assertFalse(activity.mirrorView.viewMatrix.isIdentity());
        // Layer point (3, 4) is mapped by textMatrix, and the same point is mapped by savedMatrix
        // and then viewMatrix; the two results must agree within 0.01.
        float[] shown = {3, 4}, drawn = {3, 4};
        data.textMatrix.mapPoints(shown);
        data.savedMatrix.mapPoints(drawn);
        activity.mirrorView.viewMatrix.mapPoints(drawn);
        assertArrayEquals(shown, drawn, 0.01f);
    }

    @Test
    public void tapEditsDragMovesHandleScalesCancelKeepsApplied() {
        TextData data = addText();
        View layer = activity.textLayer;
        // The text starts with its origin at the layer's centre, so a tap here lands on it.
        float cx = layer.getWidth() / 2f, cy = layer.getHeight() / 2f;
        // A tap on the text opens it again in a new font fragment.
        touch(layer, MotionEvent.ACTION_DOWN, cx, cy);
        touch(layer, MotionEvent.ACTION_UP, cx, cy);
        ShadowLooper.idleMainLooper();
        // The tap reopens the same TextData object, not a copy.
        assertSame(data, edited());
        fontView(R.id.font_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // OK on a text that already exists keeps one entry instead of adding a second.
        assertEquals(1, activity.textLayer.texts.size());

        // A drag moves it.
        touch(layer, MotionEvent.ACTION_DOWN, cx, cy);
        touch(layer, MotionEvent.ACTION_MOVE, cx + 50, cy + 30);
        touch(layer, MotionEvent.ACTION_UP, cx + 50, cy + 30);
        // The text's local origin, mapped to the screen, follows the drag: it moves from (cx, cy)
        // to (cx + 50, cy + 30).
        float[] centre = {0, 0};
        data.textMatrix.mapPoints(centre);
        assertArrayEquals(new float[]{cx + 50, cy + 30}, centre, 0.01f);

        // The corner handle dragged twice as far from the centre doubles the size.
        float[] corner = {data.x + data.paint.measureText("Hi"), data.y + data.paint.descent()};
        data.textMatrix.mapPoints(corner);
        touch(layer, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        // 2*corner - centre lies on the same line, twice as far from the centre; for example,
        // centre (100, 100) and corner (130, 110) give (160, 120).
        touch(layer, MotionEvent.ACTION_MOVE, 2 * corner[0] - centre[0], 2 * corner[1] - centre[1]);
        touch(layer, MotionEvent.ACTION_UP, 2 * corner[0] - centre[0], 2 * corner[1] - centre[1]);
        // mapRadius(1) == 2 shows the matrix now scales uniformly by 2.
        assertEquals(2f, data.textMatrix.mapRadius(1f), 0.01f);

        // Cancel leaves the editor's texts as they were.
        clickLayerButton("Cancel");
        assertTrue(activity.textDataList.isEmpty());
        // Cancel also detaches the layer, just as Done does.
        assertEquals(-1, activity.mainLayout.indexOfChild(layer));
    }
}
