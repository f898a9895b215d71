/*
 * Saves the mirror view as an image while a progress dialog is shown, then opens the preview
 * screen on the saved file and registers it with the media scanner. The path is passed through the
 * savedPath field rather than through the task result.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;

import evveren.photoeditor.collagephoto.maker.PriviewActivity;

@SuppressLint("StaticFieldLeak")
class SaveImageTask extends AsyncTask {
    final MirrorNewActivity activity;
    String savedPath;
    ProgressDialog progressDialog;

    SaveImageTask(MirrorNewActivity mirrornewactivity, MirrorAdListener mirrorsavelistener) {
        super();
        savedPath = null;
        activity = mirrornewactivity;
    }

    @SuppressLint("WrongThread")
    protected Object doInBackground(Object[] params) {
        // saveMirror receives the screen width and height. A null savedPath makes onPostExecute
        // skip both the preview and the scan.
        savedPath = ImageSaver.saveMirror(activity.mirrorView, true, activity.screenWidth, activity.screenHeight);
        return null;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is cancelled whether or not the save returned a path.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (savedPath != null) {
            Intent intent = new Intent(activity, PriviewActivity.class);
            // The path is passed under the extra key imagePath.
            intent.putExtra("imagePath", savedPath);
            activity.startActivity(intent);

            new MediaScanClient(activity, activity.getApplicationContext(), new File(savedPath));
        }
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Saving image ...");
        progressDialog.show();
    }
}
