/*
 * Binds each album row by position: the name comes from names, and a thumbnail is decoded from
 * paths through BitmapRenderer at 200 x 200 each time a row is bound. convertView is reused when
 * the list supplies one. The row count comes from paths, so names needs at least as many entries.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evveren.photoeditor.collagephoto.maker.imaging.BitmapRenderer;

/**
 * The album rows: a thumbnail and the file name of each saved image.
 */
class FolderAdapter extends BaseAdapter {
    private static final int THUMB_SIZE = 200;

    final FolderActivity activity;
    final String[] paths;
    final String[] names;
    final BitmapRenderer renderer = new BitmapRenderer();

    FolderAdapter(FolderActivity folderactivity, String[] paths, String[] names) {
        activity = folderactivity;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the image's path, and its id is simply its position.
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated without attaching (false), because the ListView adds the row itself.
            row = activity.getLayoutInflater().inflate(R.layout.folder_item, parent, false);
        }
        ((TextView) row.findViewById(R.id.folder_item_name)).setText(names[position]);
        ((ImageView) row.findViewById(R.id.folder_item_image)).setImageBitmap(renderer.loadBitmap(new int[]{THUMB_SIZE, THUMB_SIZE}, paths[position]));
        return row;
    }
}
