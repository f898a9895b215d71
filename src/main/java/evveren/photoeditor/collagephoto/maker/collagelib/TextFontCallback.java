/*
 * When a text item is picked, opens a new FontFragment for it in the text fragment container. It
 * passes the TextData as a serializable argument under text_data and hands the fragment the page's
 * font listener.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.fragment.FontFragment;
import evveren.photoeditor.collagephoto.maker.text.TextData;
import evveren.photoeditor.collagephoto.maker.text.TextDataListener;

class TextFontCallback implements TextDataListener {

    final CollagePage page;

    TextFontCallback(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onTextDataSelected(TextData data) {
        page.fontFragment = new FontFragment();
        Bundle args = new Bundle();
        args.putSerializable("text_data", data);
        page.fontFragment.setArguments(args);
        FragmentTransaction ft = page.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, and the FONT_FRAGMENT tag lets the
        // fragment manager find this one by tag.
        ft.replace(R.id.collage_text_view_fragment_container, page.fontFragment, "FONT_FRAGMENT");
        ft.commit();
        Log.e("CollageView", "replace fragment");
        page.fontFragment.setFontListener(page.fontListener);

    }
}
