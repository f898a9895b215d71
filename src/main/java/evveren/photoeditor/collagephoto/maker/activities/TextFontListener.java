package evveren.photoeditor.collagephoto.maker.activities;

import androidx.fragment.app.N;

import evveren.photoeditor.collagephoto.maker.fragments.TextSelectListener;
import evveren.photoeditor.collagephoto.maker.text.TextData;

/**
 * Adds the chosen text to the text layer, then removes the font fragment in one transaction.
 */
class TextFontListener implements TextSelectListener {
    final MirrorNewActivity activity;

    TextFontListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(TextData textData) {
        activity.textLayer.addText(textData);
        N t = activity.f().a();
        t.b(activity.fontFragment);
        t.a();
    }
}
