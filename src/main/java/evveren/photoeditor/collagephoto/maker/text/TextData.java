package evveren.photoeditor.collagephoto.maker.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text on an editor: drawn as drawText(text, x, y, paint) through textMatrix (overlay/view
 * coordinates) or, once applied, through the editor's view matrix and savedMatrix.
 */
public class TextData implements Serializable {
    public String text = "";
    public float x, y;
    // Paint is not Serializable: its colour, size and font name are written instead.
    public transient Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Saved by name so readObject can set the typeface again from FontLoader's cache.
     */
    String fontName;
    public MirrorMatrix textMatrix = new MirrorMatrix();
    public MirrorMatrix savedMatrix = new MirrorMatrix();

    public TextData() {
        paint.setColor(Color.WHITE);
    }

    /** A copy, so that an editor's applied texts stay as they are until the overlay is done. */
    public TextData(TextData data) {
        text = data.text;
        x = data.x;
        y = data.y;
        // A Paint copy, so colour, size or typeface changes on this text leave the original alone.
        paint = new Paint(data.paint);
        fontName = data.fontName;
        textMatrix = new MirrorMatrix(data.textMatrix);
        savedMatrix = new MirrorMatrix(data.savedMatrix);
    }

    public void applyFont(String name, Context context) {
        fontName = name;
        paint.setTypeface(FontLoader.loadTypeface(context, name));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Read back in readObject in this same order: colour int, then size float.
        out.writeInt(paint.getColor());
        out.writeFloat(paint.getTextSize());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The transient Paint is null after deserialization, so it is rebuilt. Only anti-aliasing,
        // colour, size and typeface come back.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(in.readInt());
        paint.setTextSize(in.readFloat());
        // Takes the typeface from the cache only. A font not yet loaded gets a null typeface,
        // which means the default font.
        if (fontName != null) paint.setTypeface(FontLoader.cache.get(fontName));
    }

    /** A Matrix that survives serialization (its nine values are written). */
    public static class MirrorMatrix extends Matrix implements Serializable {
        /**
         * Serialization runs Matrix's no-arg constructor, the first non-serializable superclass,
         * so the matrix starts as identity until readObject sets the nine values.
         */
        public MirrorMatrix() {
        }

        public MirrorMatrix(Matrix copy) {
            super(copy);
        }

        private void writeObject(ObjectOutputStream out) throws IOException {
            float[] values = new float[9];
            getValues(values);
            // Written as one float[9] object, which readObject must read back as the same single
            // object.
            out.writeObject(values);
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            setValues((float[]) in.readObject());
        }
    }
}
