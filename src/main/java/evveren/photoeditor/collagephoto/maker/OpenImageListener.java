package evveren.photoeditor.collagephoto.maker;

import android.view.View;

class OpenImageListener implements View.OnClickListener {
    final FolderActivity activity;
    final int position;

    OpenImageListener(FolderActivity folderactivity, int i) {
        activity = folderactivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.openImage(position);
    }
}
