/*
 * Handles the album button. Offline, it shows a toast. Online on API 23 and above, it requires the
 * write storage permission before starting FolderActivity, and requests that permission when it is
 * missing.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import evveren.photoeditor.collagephoto.maker.FolderActivity;

class FolderClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    FolderClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.isNetworkAvailable()) {
            boolean hasPermission = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mainActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 matches no branch in MainActivity.onRequestPermissionsResult.
                    // So granting the permission does not open FolderActivity by itself; the next
                    // tap does.
                    ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    hasPermission = false;
                }
            }

            if (!hasPermission)
                return;

            mainActivity.startActivity(new Intent(mainActivity, FolderActivity.class));

        } else {
            Toast.makeText(mainActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
