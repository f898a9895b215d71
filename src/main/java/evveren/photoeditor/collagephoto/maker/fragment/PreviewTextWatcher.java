/*
 * Mirrors the FontFragment's input field into its preview label, shows "Preview Text" while the
 * field is empty, and keeps the caret at the end of the input.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PreviewTextWatcher implements TextWatcher {
    final FontFragment textFragment;
    PreviewTextWatcher(FontFragment textFragment){
        this.textFragment = textFragment;
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void afterTextChanged(Editable s) {textFragment.previewInput.setSelection(textFragment.previewInput.getText().length());}
    public void onTextChanged(CharSequence s, int start, int before,int count) {
        if (s.toString().compareToIgnoreCase("") != 0) textFragment.previewText.setText(s.toString()); else textFragment.previewText.setText("Preview Text");
        // Setting the selection to the text length puts the caret after the last character;
        // afterTextChanged repeats this once the edit is committed.
        textFragment.previewInput.setSelection(textFragment.previewInput.getText().length());
    }
}
