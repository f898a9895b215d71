/*
 * Forwards each list tap's position to GalleryActivity.onItemClick, which opens an album or picks
 * a photo depending on the open section.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryActivity gallery;

    GalleryItemClickListener(GalleryActivity gallery) {
        this.gallery = gallery;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.gallery.onItemClick(position);
    }
}
