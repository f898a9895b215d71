package evveren.photoeditor.collagephoto.maker.text;

/** Asked to edit a text (a new one or one tapped on the overlay). */
public interface TextDataListener {
    /**
     * For a tapped text the overlay's own copy is passed, not a new object.
     */
    void onTextDataSelected(TextData textData);
}
