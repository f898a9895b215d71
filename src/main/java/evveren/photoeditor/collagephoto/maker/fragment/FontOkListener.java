/*
 * Routes the OK button's tap to FontFragment.done(), which hands the edited text on.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;

class FontOkListener implements View.OnClickListener {
    final FontFragment fragment;

    FontOkListener(FontFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.done();
    }
}
