/*
 * Image view that measures normally, then sets its height equal to its measured width, so it
 * always lays out as a square.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GallerySquareImageView extends AppCompatImageView {
    public GallerySquareImageView(Context context) {
        super(context);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height always follows the measured width
        int width = getMeasuredWidth();
        // The parent's height spec is ignored; a cell measured 240 px wide ends up 240 by 240.
        setMeasuredDimension(width, width);
    }
}
