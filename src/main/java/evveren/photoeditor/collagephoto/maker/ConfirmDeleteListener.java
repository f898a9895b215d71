package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final FolderActivity activity;
    final int position;

    ConfirmDeleteListener(FolderActivity folderactivity, int i) {
        activity = folderactivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDelete(position);
    }
}
