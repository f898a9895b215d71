/*
 * Shows icon resources from itemIds in a RecyclerView and reports taps to an ItemSelectListener.
 * The row at selectedPosition is painted selectedColor and the others normalColor. A tap repaints
 * the previously selected row and reports the tapped position or its resource ID. When selectable
 * is set, it also marks the tapped row as selected.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("InflateParams")
public class IconAdapter extends BaseIconAdapter implements View.OnClickListener {
    public int[] itemIds;
    ItemSelectListener itemListener;

    int normalColor, selectedColor;
    boolean useIdMapping = false;
    boolean selectable = true;
    /**
     * Starts at 0, so the first row is painted as selected on bind until a click or clearSelection
     * changes it; -1 means no row.
     */
    int selectedPosition;

    View selectedView;

    RecyclerView recyclerView;

    @Override
    public int getItemCount() {
        return itemIds.length;
    }


    public IconAdapter(int[] ids, ItemSelectListener itemListener, int normalColor, int selectedColor, boolean useIdMapping, boolean selectable) {
        this.itemIds = ids;
        this.itemListener = itemListener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.useIdMapping = useIdMapping;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder itemHolder = (IconViewHolder) holder;
        itemHolder.setIconResource(itemIds[position]);
        itemHolder.itemView.setBackgroundColor((selectedPosition == position) ? selectedColor : normalColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(evveren.photoeditor.collagephoto.maker.R.layout.recycler_view_item, null);
        IconViewHolder holder = new IconViewHolder(itemView, useIdMapping);
        // The adapter itself is the click listener for every row; onClick recovers the row's
        // position from the clicked view.
        itemView.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for onClick, which maps a clicked view to its position and finds the previously
        // selected holder through it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void clearSelection() {
        selectedView = null;
        selectedPosition = -1;
    }

    @Override
    public void onClick(View v) {
        int selectedListItem = recyclerView.getChildPosition(v);
        // Only an on-screen old row is repainted here; an off-screen row is coloured from
        // selectedPosition by onBindViewHolder when it is bound again.
        RecyclerView.ViewHolder outHolder = recyclerView.findViewHolderForPosition(selectedPosition);
        if (outHolder != null)
            if (outHolder.itemView != null)
                outHolder.itemView.setBackgroundColor(normalColor);
        if (selectedView != null) {
            Log.d("Adapter", "selectedListItem " + selectedListItem);
        }
        // With useIdMapping the listener receives the icon's resource ID, e.g. itemIds[2] for the
        // third row; otherwise it receives the position 2.
        if (useIdMapping)
            itemListener.onItemSelected(itemIds[selectedListItem]);
        else
            itemListener.onItemSelected(selectedListItem);
        // When selectable is false the old row still loses its highlight, but selectedPosition
        // stays unchanged.
        if (selectable) {
            selectedPosition = selectedListItem;
            v.setBackgroundColor(selectedColor);
            selectedView = v;
        }
    }

}
