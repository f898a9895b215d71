package evveren.photoeditor.collagephoto.maker.collagelib;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.N;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.fragments.FontFragment;
import evveren.photoeditor.collagephoto.maker.textlib.TextData;
import evveren.photoeditor.collagephoto.maker.textlib.TextDataListener;

class TextFontCallback implements TextDataListener {

    final CollagePage page;

    TextFontCallback(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onTextDataSelected(TextData data) {
        // A new FontFragment replaces any earlier one in the container, so one font editor is
        // shown at a time.
        page.fontFragment = new FontFragment();
        Bundle args = new Bundle();
        args.putSerializable("text_data", data);
        // The text data goes in the arguments bundle, so it must stay Serializable.
        page.fontFragment.h(args);
        N ft = page.f().a();
        ft.b(R.id.collage_text_view_fragment_container, page.fontFragment, "FONT_FRAGMENT");
        ft.a();
        Log.e("CollageView", "replace fragment");
        // The listener is set after the commit call; it is in place before the fragment reports a
        // font.
        page.fontFragment.setFontListener(page.fontListener);

    }
}
