/*
 * Edits a set of texts over an editor. Each text is drawn in its own local space, centred on the
 * origin, and mapped into view coordinates by its textMatrix. Touch runs a small state machine: a
 * touch on a text drags it, a touch on the selected text's corner handle scales and rotates it,
 * and a second finger pinches it. Both transforms are rebuilt on every move from a snapshot taken
 * when the gesture starts. A tap with no drag sends the text to the TextDataListener, and addText
 * then puts the edited result back in place. The Done and Cancel buttons report to the
 * ItemsCallback.
 */
package evveren.photoeditor.collagephoto.maker.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The text layer over an editor: shows its texts; a tap on a text asks the TextDataListener to
 * edit it, a drag moves it, a pinch or its corner handle scales and rotates it. Done hands the
 * texts to the ItemsCallback, cancel drops them.
 */
public class TextOverlayView extends FrameLayout {
    /**
     * DRAG starts from touching a text, SCALE from the corner handle and PINCH from a second
     * finger. NONE means touches do nothing until the next ACTION_DOWN.
     */
    static final int NONE = 0, DRAG = 1, SCALE = 2, PINCH = 3;
    /**
     * These are copies of the texts passed to the constructor. Done hands this same list to the
     * ItemsCallback.
     */
    public final ArrayList<TextData> texts = new ArrayList<TextData>();
    TextDataListener textDataListener;
    ItemsCallback itemsCallback;
    /**
     * selected is the framed text with the handle. editing is the text handed out by a tap, so
     * addText replaces it rather than appending. It is null for a new text.
     */
    TextData selected, editing;
    final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;
    /**
     * Snapshot of the selected text's matrix at the start of a transform. Each move rebuilds the
     * matrix from it, so scale and rotation are measured from the gesture's start instead of
     * piling up.
     */
    final Matrix startMatrix = new Matrix();
    int mode;
    boolean moved;
    /**
     * downX/downY mark where the gesture began, for the tap-versus-drag test. lastX/lastY hold the
     * previous point, for drag deltas. The pivot, startDistance and startAngle are fixed by
     * startTransform.
     */
    float downX, downY, lastX, lastY, pivotX, pivotY, startDistance, startAngle;

    public TextOverlayView(Context context, ArrayList list) {
        super(context);
        // A FrameLayout does not call onDraw by default, so without this line the texts would
        // never be drawn.
        setWillNotDraw(false);
        // Each element must be a TextData. Copying keeps the caller's texts unchanged until Done.
        for (Object data : list) {
            texts.add(new TextData((TextData) data));
        }
        density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.LTGRAY);
        framePaint.setStrokeWidth(2 * density);
        Button done = new Button(context);
        done.setText("Done");
        done.setOnClickListener(new OverlayDoneListener(this));
        addView(done, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new OverlayCancelListener(this));
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public void setTextDataListener(TextDataListener listener) {
        textDataListener = listener;
    }

    public void setItemsCallback(ItemsCallback callback) {
        itemsCallback = callback;
    }

    /**
     * Starts the text at 40dp. Clearing editing makes the later addText append instead of
     * replacing. The TextDataListener must be set before this is called.
     */
    public void openNewText() {
        TextData data = new TextData();
        data.paint.setTextSize(40 * density);
        editing = null;
        textDataListener.onTextDataSelected(data);
    }

    /** Puts back the text being edited, or adds a new one at the centre. */
    public void addText(TextData data) {
        // The text is centred on its matrix origin, the pivot of scaling and rotation.
        data.x = -data.paint.measureText(data.text) / 2;
        data.y = -(data.paint.ascent() + data.paint.descent()) / 2;
        // indexOf compares with equals, which TextData does not override, so this finds the very
        // object being edited. The replaced text keeps its slot in the stacking order.
        int i = texts.indexOf(editing);
        if (i >= 0) {
            texts.set(i, data);
        } else {
            // Only new texts are placed at the view centre. A 1080x1200 view gives a translation
            // of (540, 600).
            data.textMatrix.setTranslate(getWidth() / 2f, getHeight() / 2f);
            texts.add(data);
        }
        editing = null;
        selected = data;
        invalidate();
    }

    /**
     * Returns the text's box in local coordinates, from baseline plus ascent (above) to baseline
     * plus descent (below).
     */
    static RectF box(TextData data) {
        return new RectF(data.x, data.y + data.paint.ascent(),
                data.x + data.paint.measureText(data.text), data.y + data.paint.descent());
    }

    static float[] map(TextData data, float px, float py) {
        float[] point = {px, py};
        data.textMatrix.mapPoints(point);
        return point;
    }

    /**
     * Searches from the end, so the topmost drawn text wins. The view point is mapped back into
     * each text's local space and tested against its box there, which also works for rotated
     * texts.
     */
    TextData textAt(float px, float py) {
        for (int i = texts.size() - 1; i >= 0; i--) {
            Matrix inverse = new Matrix();
            texts.get(i).textMatrix.invert(inverse);
            float[] point = {px, py};
            inverse.mapPoints(point);
            if (box(texts.get(i)).contains(point[0], point[1])) return texts.get(i);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextData data : texts) {
            // Saving and restoring around each text stops one text's matrix from carrying into the
            // next.
            canvas.save();
            canvas.concat(data.textMatrix);
            canvas.drawText(data.text, data.x, data.y, data.paint);
            // The frame is drawn in local space, so it scales and rotates with the text.
            if (data == selected) canvas.drawRect(box(data), framePaint);
            canvas.restore();
        }
        if (selected != null) {
            float[] corner = corner();
            // The handle is drawn in view coordinates, so its 12dp radius stays the same at any
            // text scale.
            canvas.drawCircle(corner[0], corner[1], 12 * density, framePaint);
        }
    }

    /** The selected text's scale handle, in view coordinates. */
    float[] corner() {
        RectF box = box(selected);
        return map(selected, box.right, box.bottom);
    }

    /** The scaling vector: finger to pivot for the handle, first to second finger for a pinch. */
    float[] vector(MotionEvent event) {
        // Pinch mode reads pointers 0 and 1, so it needs at least two fingers down.
        if (mode == PINCH) return new float[]{event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)};
        return new float[]{event.getX() - pivotX, event.getY() - pivotY};
    }

    void startTransform(MotionEvent event, int newMode) {
        mode = newMode;
        RectF box = box(selected);
        // Because addText centres the box on the origin, this pivot is where the textMatrix puts
        // local (0,0).
        float[] pivot = map(selected, box.centerX(), box.centerY());
        pivotX = pivot[0];
        pivotY = pivot[1];
        startMatrix.set(selected.textMatrix);
        float[] v = vector(event);
        startDistance = (float) Math.hypot(v[0], v[1]);
        // startDistance and startAngle are the reference values that transform divides by and
        // subtracts from.
        startAngle = (float) Math.atan2(v[1], v[0]);
    }

    void transform(MotionEvent event) {
        float[] v = vector(event);
        // For example, a start distance of 100 that grows to 150 gives scale 1.5, and a vector
        // turning from 0 to pi/2 radians gives 90 degrees.
        float scale = (float) Math.hypot(v[0], v[1]) / startDistance;
        float degrees = (float) Math.toDegrees(Math.atan2(v[1], v[0]) - startAngle);
        // Scale and rotation are applied after the snapshot and about the view-space pivot, so the
        // text stays centred where it was.
        selected.textMatrix.set(startMatrix);
        selected.textMatrix.postScale(scale, scale, pivotX, pivotY);
        selected.textMatrix.postRotate(degrees, pivotX, pivotY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex = event.getX(), ey = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                moved = false;
                downX = lastX = ex;
                downY = lastY = ey;
                float[] corner = selected == null ? null : corner();
                // The handle is tested before any text, so it wins over a text underneath. Its hit
                // radius, 24dp, is twice the drawn circle's radius.
                if (corner != null && Math.hypot(ex - corner[0], ey - corner[1]) < 24 * density) {
                    startTransform(event, SCALE);
                } else {
                    // A touch off every text clears selected, which hides the frame and handle.
                    selected = textAt(ex, ey);
                    if (selected != null) mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a selected text starts a pinch in place of a drag or handle
                // scale. A third finger changes nothing.
                if (selected != null && event.getPointerCount() == 2) {
                    startTransform(event, PINCH);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Dragging moves the text in view space by the change since the last event.
                    selected.textMatrix.postTranslate(ex - lastX, ey - lastY);
                    lastX = ex;
                    lastY = ey;
                    // Once the finger goes past the touch slop, moved stays true for the rest of
                    // the gesture, so the lift is not treated as a tap.
                    if (Math.hypot(ex - downX, ey - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                } else if (mode == SCALE || (mode == PINCH && event.getPointerCount() > 1)) {
                    transform(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap (no drag) on a text opens it for editing.
                if (mode == DRAG && !moved) {
                    // Remembering the tapped text makes the next addText replace it in place.
                    editing = selected;
                    textDataListener.onTextDataSelected(selected);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends all transforms. The remaining finger does
                // not start a drag.
                mode = NONE;
                break;
        }
        // Every touch the buttons do not take is consumed here and ends in a redraw.
        invalidate();
        return true;
    }
}
