/*
 * Returns from the preview to a fresh folder screen. It finishes whichever of the folder, collage
 * and mirror screens are still held in their static instance fields, starts a new FolderActivity
 * and closes the preview.
 */
package evveren.photoeditor.collagephoto.maker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import evveren.photoeditor.collagephoto.maker.activities.MirrorNewActivity;
import evveren.photoeditor.collagephoto.maker.collagelib.CollagePage;

class HomeClickListener implements android.view.View.OnClickListener {
    final PriviewActivity activity;

    @Override
    public void onClick(View view) {
        // Each null check skips a screen that is not live, so any mix of open screens is handled.
        if (FolderActivity.instance != null) {
            FolderActivity.instance.finish();
        }
        if (CollagePage.instance != null) {
            CollagePage.instance.finish();
        }
        if (MirrorNewActivity.instance != null) {
            MirrorNewActivity.instance.finish();
        }
        Intent intent = new Intent(activity, FolderActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    HomeClickListener(PriviewActivity previewactivity) {
        activity = previewactivity;
    }
}
