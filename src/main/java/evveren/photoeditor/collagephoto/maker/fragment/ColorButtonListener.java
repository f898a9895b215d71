/*
 * Passes a click on the font fragment's colour button to its openColorPicker.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.view.View;

class ColorButtonListener implements View.OnClickListener {
    final FontFragment fragment;

    ColorButtonListener(FontFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.openColorPicker();
    }
}
