/*
 * Callback through which a chosen TextData is delivered.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import evveren.photoeditor.collagephoto.maker.text.TextData;

public interface TextSelectListener {
    void onFontSelected(TextData textData);
}
