/*
 * Seek bar that records the drawable last passed to setThumb so callers can read it back with
 * getThumbDrawable.
 */
package evveren.photoeditor.collagephoto.maker.common_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {
    Drawable thumbDrawable;

    public SeekBarHint(Context context) {
        super(context);
    }

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable getThumbDrawable() {
        return this.thumbDrawable;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // The field has no initializer, so a value stored here while the superclass constructor
        // runs is kept; before any setThumb call the getter returns null.
        this.thumbDrawable = thumb;
    }
}
