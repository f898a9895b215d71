/*
 * A RecyclerView adapter with empty defaults: it reports no items, creates no holders and binds
 * nothing. IconAdapter overrides these, and clearSelection is a hook the base leaves empty.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// base adapter with empty defaults
public class BaseIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void clearSelection() {
    }
}
