/*
 * Draws a photo collage and lets the user select, move, pinch, turn and swap the photos in its
 * cells. The constructor builds one group of slots per layout for the page's photo count.
 * onSizeChanged centres the collage, and layoutSlots turns each cell's 0..1 rectangle into view
 * pixels; padding and size changes rerun it. onDraw paints the background, then the current
 * layout's cells clipped to the collage and scaled by zoom, then the page's texts. Taps go through
 * handleTap, which undoes the zoom before hit-testing, and selectSlot; one-finger moves translate
 * the selected slot's matrix.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import b.b.a.b_2;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.layout.LayoutIcons;
import evveren.photoeditor.collagephoto.maker.text.TextData;

/**
 * The collage: the cells of the current layout, each with its photo, over the background.
 * Coordinates are the view's; the collage itself stands at (offsetX, offsetY).
 */
@SuppressLint("ViewConstructor")
public class CollageView extends View {
    /**
     * Indexed by setZoom's argument, so only 0..3 are valid; 0.9 draws the cells at 90% about the
     * view's centre.
     */
    static final float[] ZOOMS = {1f, 0.9f, 0.8f, 0.7f};

    final CollagePage collagePage;
    Paint gridPaint, borderPaint;
    /**
     * One SlotGroup per layout offered for the photo count; cell i of each holds photo i.
     */
    ArrayList<SlotGroup> slotGroups = new ArrayList<>();
    /**
     * Which entry of slotGroups is drawn and hit-tested; selection and taps look only at that
     * group.
     */
    int layoutIndex;
    /**
     * -1 means no cell is selected; selectSlot keeps it equal to the group's selectedIndex, with
     * selectedSlot the matching ImageSlot or null.
     */
    int selectedSlotIndex = -1;
    ImageSlot selectedSlot;
    /**
     * While set, the next tap swaps the selected photo with the tapped one; every tap clears it.
     */
    boolean swapMode;

    /**
     * The collage's width and height are these ratios times collagePage.viewWidth, so with both at
     * 1 it is a viewWidth square.
     */
    float widthRatio = 1, heightRatio = 1;
    float offsetX, offsetY;
    float zoom = 1;
    /**
     * padding insets each cell, sizeValue insets the whole collage edge and round is the corner
     * radius of clipped cells, all in pixels.
     */
    int padding, round, sizeValue;

    /**
     * 0: fillPaint (a colour or a pattern); 1: backgroundBitmap, a blurred photo.
     */
    int backgroundMode;
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap backgroundBitmap;
    Rect backgroundSrcRect;
    Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Matrix viewMatrix = new Matrix();

    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    RotationGestureDetector rotationDetector;
    boolean ignoreTaps;
    float scaleFactor = 1, lastRotation;
    boolean angleSnapped;
    float lastX, lastY;

    // The tap animation (AnimationStepper): the selected photo shrinks and comes back.
    Matrix animMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int frame, frameCount = 10, midFrame = 5, frameDuration = 16, frameDelay = 16, baseOffset = 0;
    long lastFrameTime;
    /**
     * While true, a new tap changes the selection without starting a second animation.
     */
    boolean animating;
    Rect invalidateRect = new Rect();

    public CollageView(Context context, CollagePage page, Paint gridPaint, Paint borderPaint) {
        super(context);
        this.collagePage = page;
        this.gridPaint = gridPaint;
        this.borderPaint = borderPaint;
        fillPaint.setColor(Color.WHITE);
        // Outside scrapbook mode count must be at least 1, because layouts is indexed by count -
        // 1.
        int count = page.bitmaps.length;
        if (page.scrapBook) {
            // The scrapbook's photos are items over the view: it shows only the background.
            slotGroups.add(new SlotGroup(new ImageSlot[0]));
            ignoreTaps = true;
        } else {
            // Each layout gets its own ImageSlot array, so a photo's framing is kept per layout;
            // cells(layout) must give at least count rectangles.
            for (int[] layout : LayoutIcons.layouts[count - 1]) {
                RectF[] cells = LayoutIcons.cells(layout);
                ImageSlot[] slots = new ImageSlot[count];
                for (int i = 0; i < count; i++) {
                    slots[i] = new ImageSlot(this, cells[i]);
                    // Bounds are still empty here, so setBitmap's fit returns at once; the photo
                    // is fitted when layoutSlots first sets the bounds.
                    slots[i].setBitmap(page.bitmaps[i], false);
                }
                slotGroups.add(new SlotGroup(slots));
            }
        }
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        rotationDetector = new RotationGestureDetector(new ViewPageRef(this, page));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered whatever the measure mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the collage: a 1080-pixel-wide view with viewWidth 1000 and widthRatio 1 gives
        // offsetX 40. The height also uses viewWidth, times heightRatio.
        offsetX = (w - widthRatio * collagePage.viewWidth) / 2;
        offsetY = (h - heightRatio * collagePage.viewWidth) / 2;
        layoutSlots();
    }

    // Places every cell: the collage less sizeValue at its edges, each cell less padding.
    void layoutSlots() {
        // Example: a 1000-square collage with sizeValue 10 leaves w = h = 980, so a cell spanning
        // 0..0.5 across runs from offsetX+10 to offsetX+500, and padding 5 trims 5 from each side
        // of that.
        float left = offsetX + sizeValue, top = offsetY + sizeValue;
        float w = widthRatio * collagePage.viewWidth - 2 * sizeValue;
        float h = heightRatio * collagePage.viewWidth - 2 * sizeValue;
        for (SlotGroup group : slotGroups) {
            for (ImageSlot slot : group.slots) {
                RectF outer = new RectF(left + slot.cell.left * w, top + slot.cell.top * h, left + slot.cell.right * w, top + slot.cell.bottom * h);
                RectF inner = new RectF(outer);
                inner.inset(padding, padding);
                // setBounds rescales the existing matrix to the new rectangle, so padding and size
                // changes keep each photo's framing instead of refitting it.
                slot.setBounds(outer, inner);
            }
        }
        invalidate();
    }

    /**
     * Lays out every cell of every layout, not just the visible one.
     */
    public void setPadding(int oldPadding, int padding) {
        this.padding = padding;
        layoutSlots();
    }

    public void setSize(int oldSize, int size) {
        this.sizeValue = size;
        layoutSlots();
    }

    public void setRound(int round) {
        this.round = round;
        invalidate();
    }

    public void setZoom(int index) {
        zoom = ZOOMS[index];
        invalidate();
    }

    // A pattern drawable tiles the background; -1 leaves the plain colour.
    public void setEffectIndex(int resId) {
        // onDraw translates to the collage corner before filling, so the pattern tiles start at
        // that corner.
        fillPaint.setShader(resId == -1 ? null : new BitmapShader(BitmapFactory.decodeResource(getResources(), resId), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // Switching back to mode 0 keeps backgroundBitmap, but onDraw stops drawing it.
        backgroundMode = 0;
        invalidate();
    }

    // The background becomes the first photo (every caller passes false), blurred and cropped
    // square like the collage.
    public void setBlurRadius(int radius, boolean fromSelected) {
        Bitmap source = collagePage.bitmaps[0];
        // Quarter size before b_2 runs: a 4000×3000 photo becomes 1000×750.
        Bitmap small = Bitmap.createScaledBitmap(source, source.getWidth() / 4, source.getHeight() / 4, true);
        backgroundBitmap = new b_2().a(small, radius);
        int w = backgroundBitmap.getWidth(), h = backgroundBitmap.getHeight(), side = Math.min(w, h);
        // Centre square of the result: a 1000×750 bitmap gives side 750 and the source rectangle
        // (125, 0, 875, 750), which onDraw stretches over the whole collage.
        backgroundSrcRect = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        backgroundMode = 1;
        invalidate();
    }

    // "Original": the cell's photo goes back to the loaded one with no effect.
    public void applyEffect(int index, Paint gridPaint, Paint borderPaint) {
        for (SlotGroup group : slotGroups) {
            // Passing true keeps the cell's matrix when the loaded photo has the same size as the
            // edited one; otherwise the photo is refitted.
            group.slots[index].setBitmap(collagePage.bitmaps[index], true);
        }
        // Fresh settings, so the effect fragment reopens this cell from defaults.
        collagePage.collageParams[index] = new ParcelSettings();
        invalidate();
    }

    // The photo's angle in degrees as the rotation gesture counts it, to 1/100 degree.
    public float getAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Times 100, rounded and divided by 100 keeps two decimals: 12.3456 becomes 12.35.
        return Math.round(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])) * 100) / 100f;
    }

    // Photos a and b change cells in every layout.
    void swap(int a, int b) {
        // Every layout swaps, so switching layouts keeps photo i in cell i; passing false refits
        // each photo to its new cell.
        for (SlotGroup group : slotGroups) {
            Bitmap bitmap = group.slots[a].bitmap;
            group.slots[a].setBitmap(group.slots[b].bitmap, false);
            group.slots[b].setBitmap(bitmap, false);
        }
        // The page's bitmaps and settings swap too, keeping index i of each array tied to cell i.
        Bitmap bitmap = collagePage.bitmaps[a];
        collagePage.bitmaps[a] = collagePage.bitmaps[b];
        collagePage.bitmaps[b] = bitmap;
        ParcelSettings settings = collagePage.collageParams[a];
        collagePage.collageParams[a] = collagePage.collageParams[b];
        collagePage.collageParams[b] = settings;
    }

    // A tap selects the cell under it (none outside the cells); in swap mode it swaps first.
    void handleTap(float x, float y, boolean animate) {
        // Undoes onDraw's zoom about the centre: on a 1000-wide view at zoom 0.8, a tap at x = 900
        // maps to 500 + 400 / 0.8 = 1000.
        x = getWidth() / 2f + (x - getWidth() / 2f) / zoom;
        y = getHeight() / 2f + (y - getHeight() / 2f) / zoom;
        ImageSlot[] slots = slotGroups.get(layoutIndex).slots;
        int hit = -1;
        // There is no break, so where cells overlap the highest index containing the point wins.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].bounds.contains(x, y)) {
                hit = i;
            }
        }
        // A swap needs an earlier selection and a different tapped cell; the selection then moves
        // to the tapped cell, which now holds the previously selected photo.
        if (swapMode && selectedSlotIndex >= 0 && hit >= 0 && hit != selectedSlotIndex) {
            swap(selectedSlotIndex, hit);
        }
        swapMode = false;
        selectSlot(hit, animate);
    }

    void selectSlot(int index, boolean animate) {
        SlotGroup group = slotGroups.get(layoutIndex);
        selectedSlotIndex = index;
        group.selectedIndex = index;
        selectedSlot = index >= 0 ? group.slots[index] : null;
        // The page's context menu, swap and filter buttons show only while a cell is selected.
        int visibility = index >= 0 ? VISIBLE : INVISIBLE;
        collagePage.contextMenu.setVisibility(visibility);
        collagePage.swapButton.setVisibility(visibility);
        collagePage.filterButton.setVisibility(visibility);
        if (index >= 0 && animate && !animating) {
            frame = 0;
            animating = true;
            lastFrameTime = System.nanoTime();
            post(new AnimationStepper(this, collagePage));
        }
        invalidate();
    }

    // One animation step: the selected photo drawn inset by the given pixels.
    void stepAnimation(Matrix matrix, int inset) {
        // Each step starts from savedMatrix, so the scale never compounds across frames.
        matrix.set(savedMatrix);
        if (selectedSlot != null) {
            RectF b = selectedSlot.bounds;
            // A 200-pixel-wide cell with inset 10 gives scale 180 / 200 = 0.9 about the cell
            // centre; the height scales by the same factor.
            float scale = (b.width() - 2 * inset) / b.width();
            matrix.postScale(scale, scale, b.centerX(), b.centerY());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = widthRatio * collagePage.viewWidth, h = heightRatio * collagePage.viewWidth;
        canvas.save();
        // The background is drawn before the clip and the zoom, so it always fills the unzoomed
        // collage rectangle.
        canvas.translate(offsetX, offsetY);
        if (backgroundMode == 0) {
            canvas.drawRect(0, 0, w, h, fillPaint);
        } else if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, new RectF(0, 0, w, h), bitmapPaint);
        }
        canvas.restore();
        canvas.save();
        // Cells are clipped to the collage, then scaled about the view centre; a zoom below 1
        // shrinks them and leaves the background showing around them.
        canvas.clipRect(offsetX, offsetY, offsetX + w, offsetY + h);
        canvas.scale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        ImageSlot[] slots = slotGroups.get(layoutIndex).slots;
        for (int i = 0; i < slots.length; i++) {
            boolean selected = i == selectedSlotIndex;
            // In shape mode the selected cell gets both the animation and the oval outline;
            // otherwise its rectangle is outlined with gridPaint.
            if (collagePage.shapeMode) {
                slots[i].drawShape(canvas, selected, selected);
            } else {
                slots[i].drawClipped(canvas, 0, selected);
                if (selected) {
                    canvas.drawRect(slots[i].bounds, gridPaint);
                }
            }
        }
        canvas.restore();
        // Texts are drawn after the clip and zoom are restored, through viewMatrix and then each
        // text's own savedMatrix, so zoom does not shrink them.
        if (collagePage.textDataLoaded && collagePage.texts != null) {
            for (Object o : collagePage.texts) {
                TextData text = (TextData) o;
                canvas.save();
                canvas.concat(viewMatrix);
                canvas.concat(text.savedMatrix);
                canvas.drawText(text.text, text.x, text.y, text.paint);
                canvas.restore();
            }
        }
    }

    // One finger drags the selected photo; two pinch (ScaleListener) and turn it (rotation).
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three detectors see every event; the switch below adds only one-finger drag.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new second finger restarts the rotation count from 0.
                lastRotation = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues from the finger that stays, and returns before lastX/lastY are
                // overwritten with pointer 0, which may be the one lifting; without this the next
                // move would jump.
                int other = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && selectedSlot != null) {
                    // Divided by zoom because the photo is drawn scaled: a 40-pixel finger move at
                    // zoom 0.8 moves the photo 50 units.
                    selectedSlot.matrix.postTranslate((event.getX() - lastX) / zoom, (event.getY() - lastY) / zoom);
                    selectedSlot.onMatrixChanged();
                    invalidate();
                }
                break;
        }
        // Other events record pointer 0's position as the base for the next move's delta.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
