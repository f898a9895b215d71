/*
 * Edits one TextData in a small form: onCreateView reads it from the "text_data" argument, seeds
 * the preview with its text, colour and typeface, and lists three asset font files. The colour
 * button opens a picker that starts at the current paint colour; OK calls done(), which writes the
 * preview text back into the same TextData and hands it to the font listener.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.c.a.ColorPickerDialog;
import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.text.TextData;

/**
 * Edits the TextData passed as "text_data": text, font and colour; OK hands it to the font listener.
 */
public class FontFragment extends Fragment {
    // Files under assets/fonts.
    String[] fontNames = {"DejaVuSansMono.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSansMono-BoldOblique.ttf"};
    TextData textRenderer;
    Context context;
    EditText previewInput;
    TextView previewText;
    /**
     * Must be set through setFontListener before OK is tapped, since done() calls it without a
     * null check.
     */
    TextSelectListener fontListener;

    public void setFontListener(TextSelectListener listener) {
        fontListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Arguments must be present and hold a TextData under "text_data"; its paint and text are
        // read straight away.
        textRenderer = (TextData) getArguments().getSerializable("text_data");
        View view = inflater.inflate(R.layout.font_fragment, container, false);
        previewText = view.findViewById(R.id.preview_text);
        previewText.setTextColor(textRenderer.paint.getColor());
        previewText.setTypeface(textRenderer.paint.getTypeface());
        previewInput = view.findViewById(R.id.preview_input);
        // The watcher is attached before setText, so the initial text also goes through it.
        previewInput.addTextChangedListener(new PreviewTextWatcher(this));
        previewInput.setText(textRenderer.text);
        ListView fontList = view.findViewById(R.id.font_list);
        // Rows show the file names as they stand.
        fontList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, fontNames));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        view.findViewById(R.id.font_color_button).setOnClickListener(new ColorButtonListener(this));
        view.findViewById(R.id.font_ok_button).setOnClickListener(new FontOkListener(this));
        return view;
    }

    void openColorPicker() {
        new ColorPickerDialog(context, textRenderer.paint.getColor(), new EmptyColorListener(this),
                new ColorSelectListener(this), new EmptyClickListener(this)).show();
    }

    /** The text is what the preview shows ("Preview Text" when nothing was typed). */
    void done() {
        textRenderer.text = previewText.getText().toString();
        fontListener.onFontSelected(textRenderer);
    }
}
