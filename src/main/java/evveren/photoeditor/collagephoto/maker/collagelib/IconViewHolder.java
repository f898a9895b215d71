/*
 * Holds one icon row. It finds the image_view_collage_icon ImageView in the row layout, switches
 * it to CENTER_CROP when asked, and shows a drawable resource ID through setIconResource.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class IconViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;

    private int iconResource;

    public IconViewHolder(View itemView, boolean centerCrop) {
        super(itemView);
        iconView = itemView.findViewById(evveren.photoeditor.collagephoto.maker.R.id.image_view_collage_icon);
        if (centerCrop)
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setIconResource(int resource) {
        iconResource = resource;
        iconView.setImageResource(iconResource);
    }
}
