/*
 * When a font is chosen, adds the TextData to the mirror activity's textLayer and then removes
 * fontFragment in a new transaction, taking the font picker off screen.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.fragment.TextSelectListener;
import evveren.photoeditor.collagephoto.maker.text.TextData;

class TextFontListener implements TextSelectListener {
    final MirrorNewActivity activity;

    TextFontListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(TextData textData) {
        activity.textLayer.addText(textData);
        FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
        // fontFragment is the instance TextFragmentListener stored and added to the container.
        t.remove(activity.fontFragment);
        t.commit();
    }
}
