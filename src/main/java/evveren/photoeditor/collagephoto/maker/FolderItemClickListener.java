/*
 * Forwards a tapped album row's position to FolderActivity.showOptions, which builds that row's
 * options dialog.
 */
package evveren.photoeditor.collagephoto.maker;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final FolderActivity activity;

    FolderItemClickListener(FolderActivity folderactivity) {
        activity = folderactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.showOptions(position);
    }
}
