/*
 * Color picker callback that turns the collage background into a plain color.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Paint;

class ColorPickListener implements ItemSelectListener {
    final CollagePage page;

    @Override
    public void onItemSelected(int color) {
        CollageView collageView = this.page.collageView;
        if (collageView.fillPaint == null) {
            collageView.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // The shader is cleared so the solid color shows; backgroundMode is set to 0 and
        // postInvalidate asks for a redraw from any thread.
        collageView.fillPaint.setShader(null);
        collageView.fillPaint.setColor(color);
        collageView.backgroundMode = 0;
        collageView.postInvalidate();
    }

    ColorPickListener(CollagePage collagePage) {
        this.page = collagePage;
    }
}
