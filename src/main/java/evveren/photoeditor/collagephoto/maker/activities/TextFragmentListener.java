/*
 * Opens the font picker for chosen text. It builds a new FontFragment carrying the TextData,
 * stores it in activity.fontFragment so TextFontListener can later remove it, and puts it in
 * text_view_fragment_container. It then hands the fragment the activity's fontListener.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.fragment.FontFragment;
import evveren.photoeditor.collagephoto.maker.text.TextData;
import evveren.photoeditor.collagephoto.maker.text.TextDataListener;

class TextFragmentListener implements TextDataListener {
    final MirrorNewActivity activity;

    TextFragmentListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextDataSelected(TextData textData) {
        activity.fontFragment = new FontFragment();

        Bundle bundle = new Bundle();
        // putSerializable places the TextData in the fragment's arguments under the "text_data"
        // key.
        bundle.putSerializable("text_data", textData);
        activity.fontFragment.setArguments(bundle);
        FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container holds, tagging the new one
        // "FONT_FRAGMENT".
        t.replace(R.id.text_view_fragment_container, activity.fontFragment, "FONT_FRAGMENT");
        t.commit();
        Log.e("MirrorNewActivity", "replace fragment");
        // The listener is attached to the same instance kept in fontFragment, so the chosen font
        // reaches activity.fontListener.
        activity.fontFragment.setFontListener(activity.fontListener);
    }
}
