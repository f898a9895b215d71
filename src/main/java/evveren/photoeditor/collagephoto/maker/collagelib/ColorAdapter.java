/*
 * Shows the background colours as RecyclerView items and, on a click, passes the clicked item's
 * colour value, not its position, to the listener. The adapter itself is the click listener for
 * every item. It finds the clicked item's position through the RecyclerView it saves when
 * attached.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import evveren.photoeditor.collagephoto.maker.R;

/**
 * The background colour list; a click reports the colour itself.
 */
class ColorAdapter extends BaseIconAdapter implements View.OnClickListener {
    final int[] colors;
    final ItemSelectListener listener;
    RecyclerView recyclerView;

    ColorAdapter(int[] colors, ItemSelectListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).setColor(colors[position]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Saved for onClick, which needs it to map a clicked view back to its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The listener receives colors[position], a colour int, rather than the position itself.
        listener.onItemSelected(colors[recyclerView.getChildAdapterPosition(v)]);
    }
}
