/*
 * A RecyclerView holder for one color swatch; setColor records the color and paints the
 * color_picker_view background with it.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import evveren.photoeditor.collagephoto.maker.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stored by setColor but not read in this class.
     */
    private int color;

    public View colorView;

    public ColorViewHolder(View itemView) {
        super(itemView);
        colorView = itemView.findViewById(R.id.color_picker_view);
    }

    public void setColor(int color) {
        this.color = color;
        colorView.setBackgroundColor(color);
    }
}
