/*
 * Draws a scrapbook photo with a nine-patch shadow, both placed by matrix, and hands touches to
 * TransformHandles. A down on the photo raises the view and reports it as top and selected, one on
 * the remove icon reports removal, and one elsewhere is declined; later moves edit the matrix and
 * redraw. Handles show only while the view is selected.
 */
package evveren.photoeditor.collagephoto.maker.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

// One scrapbook photo, a view laid over the whole collage; the photo stands where its matrix puts it.
public class ItemView extends View {
    final Bitmap photo;
    final NinePatchDrawable shadow;
    final Matrix matrix = new Matrix();
    final TransformHandles handles;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Rect padding = new Rect();
    ItemCallback callback;

    public ItemView(Context context, Bitmap photo, NinePatchDrawable shadow, Bitmap removeIcon, Bitmap scaleIcon) {
        super(context);
        this.photo = photo;
        this.shadow = shadow;
        this.handles = new TransformHandles(removeIcon, scaleIcon);
    }

    public void setItemCallback(ItemCallback callback) {
        this.callback = callback;
    }

    // On the first layout the photo gets half the view's shorter side, centred, each further item
    // a step lower right of the one before.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            int step = 0;
            ViewGroup parent = (ViewGroup) getParent();
            // Counts ItemView siblings before this one: the third item added gets step 2.
            for (int i = 0; parent.getChildAt(i) != this; i++) {
                if (parent.getChildAt(i) instanceof ItemView) {
                    step++;
                }
            }
            // Scales the photo's longer side to half the shorter view side: a 1080 x 1920 view and
            // a 2000 x 1500 photo give 540 / 2000 = 0.27.
            float scale = Math.min(w, h) / 2f / Math.max(this.photo.getWidth(), this.photo.getHeight());
            // step % 5 - 2 runs from -2 to 2, so offsets cycle every five items; in a 1080-wide
            // view step 0 shifts by -180 px and step 2 is centred.
            float shift = (step % 5 - 2) * Math.min(w, h) / 12f;
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate((w - this.photo.getWidth() * scale) / 2f + shift, (h - this.photo.getHeight() * scale) / 2f + shift);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = this.photo.getWidth();
        float h = this.photo.getHeight();
        // The shadow's padding is kept in view pixels whatever the photo's scale.
        float s = this.matrix.mapRadius(1.0f);
        this.shadow.getPadding(this.padding);
        this.shadow.setBounds(-this.padding.left, -this.padding.top, Math.round(w * s) + this.padding.right, Math.round(h * s) + this.padding.bottom);
        canvas.save();
        canvas.concat(this.matrix);
        canvas.save();
        canvas.scale(1 / s, 1 / s);
        this.shadow.draw(canvas);
        canvas.restore();
        canvas.drawBitmap(this.photo, 0, 0, this.paint);
        canvas.restore();
        // Drawn on the untransformed canvas because TransformHandles maps the corners through the
        // matrix itself.
        if (isSelected()) {
            this.handles.draw(canvas, this.matrix, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = this.photo.getWidth();
        float h = this.photo.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int mode = this.handles.down(this.matrix, w, h, isSelected(), event.getX(), event.getY());
            if (mode == TransformHandles.NONE) {
                // Declining the down means this view gets no more events of that gesture, so it
                // can reach the items beneath.
                return false;
            }
            if (mode == TransformHandles.REMOVE) {
                this.callback.onRemoved();
                return true;
            }
            bringToFront();
            this.callback.onMovedToTop(this);
            this.callback.onSelected(this);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            this.handles.move(this.matrix, w, h, event.getX(), event.getY());
            invalidate();
        }
        return true;
    }
}
