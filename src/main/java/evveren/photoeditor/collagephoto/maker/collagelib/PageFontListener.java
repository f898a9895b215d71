/*
 * Adds the chosen TextData to CollagePage's text layer, first creating the layer through
 * initTextLayer if it is null, then removes the page's fontFragment to close the picker.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.fragment.TextSelectListener;
import evveren.photoeditor.collagephoto.maker.text.TextData;

class PageFontListener implements TextSelectListener {
    final CollagePage page;

    PageFontListener(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onFontSelected(TextData textData) {
        if (page.textLayer == null) {
            page.initTextLayer();
        }
        page.textLayer.addText(textData);
        FragmentTransaction t = page.getSupportFragmentManager().beginTransaction();
        t.remove(page.fontFragment);
        t.commit();
    }
}
