package evveren.photoeditor.collagephoto.maker.collagelib;

import androidx.fragment.app.N;

import evveren.photoeditor.collagephoto.maker.fragments.TextSelectListener;
import evveren.photoeditor.collagephoto.maker.text.TextData;

/**
 * Adds chosen text to the page, creating its text layer first if it has none.
 */
class PageFontListener implements TextSelectListener {
    final CollagePage page;

    PageFontListener(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onTextSelected(TextData textData) {
        if (page.textLayer == null) {
            page.initTextLayer();
        }
        page.textLayer.addText(textData);
        N t = page.f().a();
        t.b(page.fontFragment);
        t.a();
    }
}
