/*
 * Applies a color picked in a dialog to both the FontFragment's preview text and its renderer's
 * paint, so the two stay in step; allColors is ignored.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.content.DialogInterface;

class ColorSelectListener implements b.c.a.k.a_2 {
    final FontFragment fragment;
    ColorSelectListener(FontFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        fragment.previewText.setTextColor(selectedColor); fragment.textRenderer.paint.setColor(selectedColor);
    }
}
