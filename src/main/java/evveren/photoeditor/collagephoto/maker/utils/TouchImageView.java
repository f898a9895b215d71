package evveren.photoeditor.collagephoto.maker.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture in the view at zoom 1 and lets it be pinched (minScale to
 * maxScale, a little past them while pinching), dragged, flung and double-tap zoomed.
 */
public class TouchImageView extends AppCompatImageView {
    // how far a pinch may go past the limits before it springs back
    private static final float SUPER_MIN_MULTIPLIER = .75f;
    /**
     * With maxScale 3, a pinch can reach 3.75; with minScale 1, it can go down to 0.75.
     */
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    Context context;
    Matrix matrix;
    float[] matrixValues;
    TouchMode state;
    float currentZoom;
    float minScale;
    float maxScale;
    int viewWidth;
    int viewHeight;
    // the picture's size at zoom 1
    float matchViewWidth;
    float matchViewHeight;

    FlingAnimator fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;
    OnMatrixChangedListener matrixChangedListener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        currentZoom = 1;
        minScale = 1;
        maxScale = 3;
        state = TouchMode.NONE;
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // Calls super because the override below only stores a caller's listener. This keeps the
        // view's own touch handling installed.
        super.setOnTouchListener(new TouchListener(this));
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Stored only; the view's own listener stays the one installed.
        userTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    // Scales the picture to fit the view, centred, and resets the zoom to 1.
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // A drawable with no intrinsic size, or a view not yet sized, leaves nothing to fit.
        // onSizeChanged or the next drawable runs this again.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || viewWidth == 0) {
            return;
        }
        float scaleX = (float) viewWidth / drawable.getIntrinsicWidth();
        float scaleY = (float) viewHeight / drawable.getIntrinsicHeight();
        // For a 1000x800 view and a 2000x1000 picture, the scale is min(0.5, 0.8) = 0.5. The
        // picture shows at 1000x500, 150 down from the top.
        float scale = Math.min(scaleX, scaleY);
        matchViewWidth = drawable.getIntrinsicWidth() * scale;
        matchViewHeight = drawable.getIntrinsicHeight() * scale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        // A resize or a new picture drops any zoom.
        currentZoom = 1;
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return matchViewWidth * currentZoom;
    }

    float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    // Multiplies the zoom around the focus, within min..maxScale (the pinch limits when stretching).
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lowerScale = stretchImageToSuper ? SUPER_MIN_MULTIPLIER * minScale : minScale;
        float upperScale = stretchImageToSuper ? SUPER_MAX_MULTIPLIER * maxScale : maxScale;
        float origScale = currentZoom;
        currentZoom *= deltaScale;
        if (currentZoom > upperScale) {
            currentZoom = upperScale;
            // The clamped delta keeps currentZoom equal to the matrix's scale over the fit. At
            // zoom 3 with max 3, a delta of 1.5 becomes 1, so nothing changes.
            deltaScale = upperScale / origScale;
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTrans();
    }

    // Keeps a larger picture covering the view and a smaller one inside it.
    void fixTrans() {
        matrix.getValues(matrixValues);
        // Image sizes come from currentZoom, not from the matrix, so the two must agree.
        float fixTransX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixTransY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    // fixTrans, then centres the picture on each axis where it is smaller than the view.
    void fixScaleTrans() {
        fixTrans();
        matrix.getValues(matrixValues);
        // fixTrans lets a smaller picture sit anywhere inside the view; this pins it to the
        // centre.
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        // For a view of 1000 and content of 1500, the translation may range from -500 to 0. For
        // content of 600, it may range from 0 to 400.
        float minTrans = contentSize <= viewSize ? 0 : viewSize - contentSize;
        float maxTrans = contentSize <= viewSize ? viewSize - contentSize : 0;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    // a view point in the picture's own pixels
    PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        float origW = getDrawable().getIntrinsicWidth();
        float origH = getDrawable().getIntrinsicHeight();
        // A 2000-wide picture shown 1000 wide at translation 0 maps view x 250 to picture x 500.
        // getDrawable() must not be null here.
        float finalX = (x - matrixValues[Matrix.MTRANS_X]) * origW / getImageWidth();
        float finalY = (y - matrixValues[Matrix.MTRANS_Y]) * origH / getImageHeight();
        if (clipToBitmap) {
            // Clamps to 0..origW inclusive, so the result can equal the width.
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    // where a point of the picture is now shown in the view
    PointF transformCoordBitmapToTouch(float bx, float by) {
        matrix.getValues(matrixValues);
        float px = bx / getDrawable().getIntrinsicWidth();
        float py = by / getDrawable().getIntrinsicHeight();
        return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * px,
                matrixValues[Matrix.MTRANS_Y] + getImageHeight() * py);
    }
}
