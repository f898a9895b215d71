/*
 * Applies a font chosen from a list to a FontFragment. The tapped position indexes fontNames, the
 * loaded Typeface goes to the preview text, and the same name goes to the text renderer.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import evveren.photoeditor.collagephoto.maker.text.FontLoader;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final FontFragment fragment;
    FontItemClickListener(FontFragment fragment)
    {
        this.fragment = fragment;
    }
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position must be within fontNames. When loadTypeface returns null, the preview keeps its
        // typeface, but the renderer still receives the name.
        Typeface typeface = FontLoader.loadTypeface(fragment.context,fragment.fontNames[position]);
        if (typeface != null) fragment.previewText.setTypeface(typeface);
        fragment.textRenderer.applyFont(fragment.fontNames[position], fragment.context);
    }
}
