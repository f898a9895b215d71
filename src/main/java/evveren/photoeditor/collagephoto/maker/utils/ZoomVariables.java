/*
 * Holds a zoom scale, focus point and scale type together with their TouchImageView; every field
 * except the view is public and can change after construction.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.widget.ImageView;

class ZoomVariables
{
    final TouchImageView imageView;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomVariables(TouchImageView imageView, float scale, float focusX, float focusY, ImageView.ScaleType scaleType)
    {
        this.imageView = imageView;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
