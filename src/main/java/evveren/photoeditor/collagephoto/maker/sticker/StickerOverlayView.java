/*
 * Draws a list of stickers over the collage and lets the user pick, move, transform and remove
 * them by touch. Each sticker's bitmap is decoded once per resource id and cached, and both
 * drawing and hit testing use that same bitmap's size. A touch first goes to the selected
 * sticker's handles, then to the other visible stickers from top to bottom. TransformHandles turns
 * each touch into a mode, and later moves update the selected sticker's matrix.
 */
package evveren.photoeditor.collagephoto.maker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.item.TransformHandles;

// The collage's stickers, a view laid over the collage; the selected one shows its handles.
public class StickerOverlayView extends View {
    /**
     * The list is shared with the caller and holds StickerItem objects cast on use. Its order is
     * the draw order, so the last item is on top. addSticker appends to it.
     */
    final List stickers;
    /**
     * Maps a resource id to its decoded bitmap. Stickers that share a drawable share one bitmap.
     */
    final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    final TransformHandles handles;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * selected is the sticker that moves act on. active says whether its handles are drawn.
     */
    StickerItem selected;
    boolean active;

    public StickerOverlayView(Context context, List stickers) {
        super(context);
        this.stickers = stickers;
        this.handles = new TransformHandles(BitmapFactory.decodeResource(getResources(), R.drawable.scrapbook_remove),
                BitmapFactory.decodeResource(getResources(), R.drawable.scrapbook_scale));
    }

    // Decoded as the save decodes it, so the matrix maps the same pixels.
    Bitmap bitmap(StickerItem item) {
        Bitmap bitmap = this.bitmaps.get(item.resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), item.resId);
            this.bitmaps.put(item.resId, bitmap);
        }
        return bitmap;
    }

    public void addSticker(int resId) {
        StickerItem item = new StickerItem(resId, new Matrix());
        // The bitmap comes from the cache, so adding a second copy of a drawable does not decode
        // it again.
        Bitmap bitmap = bitmap(item);
        // Centres the bitmap's pixels in the view. For example, a 1000x800 view and a 200x100
        // bitmap give a translation of (400, 350).
        item.matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        this.stickers.add(item);
        this.selected = item;
        // A new sticker becomes the selected one and shows its handles at once.
        setActive(true);
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stickers are drawn in list order, so later ones cover earlier ones. Hidden (removed)
        // stickers are skipped.
        for (int i = 0; i < this.stickers.size(); i++) {
            StickerItem item = (StickerItem) this.stickers.get(i);
            if (item.visible) {
                canvas.drawBitmap(bitmap(item), item.matrix, this.paint);
            }
        }
        // Handles are drawn only while active and only if the selected sticker is still visible,
        // so a removed sticker loses its handles.
        if (this.active && this.selected != null && this.selected.visible) {
            Bitmap bitmap = bitmap(this.selected);
            this.handles.draw(canvas, this.selected.matrix, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int mode = TransformHandles.NONE;
            // The selected sticker is tested first and is the only one called with true.
            if (this.active && this.selected != null && this.selected.visible) {
                Bitmap bitmap = bitmap(this.selected);
                mode = this.handles.down(this.selected.matrix, bitmap.getWidth(), bitmap.getHeight(), true, x, y);
            }
            // Otherwise the topmost visible sticker under the touch is taken.
            for (int i = this.stickers.size() - 1; mode == TransformHandles.NONE && i >= 0; i--) {
                StickerItem item = (StickerItem) this.stickers.get(i);
                if (item.visible) {
                    Bitmap bitmap = bitmap(item);
                    mode = this.handles.down(item.matrix, bitmap.getWidth(), bitmap.getHeight(), false, x, y);
                    if (mode != TransformHandles.NONE) {
                        this.selected = item;
                    }
                }
            }
            // A removed sticker is only hidden. It stays in the shared list, and drawing and hit
            // tests skip it.
            if (mode == TransformHandles.REMOVE) {
                this.selected.visible = false;
            }
            // A touch off every sticker hides the handles and goes on to the collage.
            setActive(mode != TransformHandles.NONE);
            // Returning false on ACTION_DOWN means this view gets none of the gesture's later
            // events. Returning true claims the moves that follow.
            return mode != TransformHandles.NONE;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A move can only arrive after ACTION_DOWN returned true, and that happens only once a
            // sticker has been selected, so selected is set here.
            Bitmap bitmap = bitmap(this.selected);
            this.handles.move(this.selected.matrix, bitmap.getWidth(), bitmap.getHeight(), x, y);
            invalidate();
        }
        return true;
    }
}
