/*
 * Feeds the gallery list straight from GalleryActivity's fields: the row count is the open
 * section's item count, and in the album list that section's items are the sections themselves.
 * Rows are recycled, and each row's thumbnail is decoded again on every getView call.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evveren.photoeditor.collagephoto.maker.R;

// The albums while no album is open, else the open album's photos with their badges
class GalleryAdapter extends BaseAdapter {
    final GalleryActivity gallery;

    GalleryAdapter(GalleryActivity gallery) {
        this.gallery = gallery;
    }

    public int getCount() {
        return gallery.selectedSection.items.size();
    }

    public Object getItem(int position) {
        // No row object is exposed; taps are handled by position.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        }
        TextView title = view.findViewById(R.id.gallery_item_title);
        TextView badge = view.findViewById(R.id.textViewSelectedItemCount);
        GalleryItem item;
        if (gallery.selectedSection == gallery.albums) {
            GallerySection section = gallery.sections.get(position);
            // An album's thumbnail is its first photo; every section built by loadSections has
            // one.
            item = (GalleryItem) section.items.get(0);
            // For example an album of 12 photos titled Camera reads "Camera (12)".
            title.setText(section.title + " (" + section.items.size() + ")");
            title.setVisibility(View.VISIBLE);
            badge.setVisibility(View.INVISIBLE);
        } else {
            item = (GalleryItem) gallery.selectedSection.items.get(position);
            title.setVisibility(View.GONE);
            badge.setText(item.selectedCount + "");
            // INVISIBLE rather than GONE keeps the badge's space in the row layout.
            badge.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        ((ImageView) view.findViewById(R.id.gallery_item_image)).setImageBitmap(gallery.loadThumbnail(item));
        return view;
    }
}
