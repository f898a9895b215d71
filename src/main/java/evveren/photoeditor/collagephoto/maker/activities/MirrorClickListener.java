/*
 * Handles the scrapbook button, which opens the picker in mirror mode. Offline, it only shows a
 * toast. Online on API 23 and above, it requests any missing read or write storage permission
 * under mainActivity.mirrorPermissionCode. It opens the gallery at once only when nothing was
 * requested. After a request, MainActivity.onRequestPermissionsResult repeats openGallery(false,
 * true, false) if permission[0] was granted.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

class MirrorClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MirrorClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.isNetworkAvailable()) {
            boolean hasPermission = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writeState = ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                int readState = ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_EXTERNAL_STORAGE");
                ArrayList<String> permissionsNeeded = new ArrayList<>();
                // READ is listed before WRITE, so the result handler's permission[0] check tests
                // READ whenever READ was missing. With only WRITE missing, it tests WRITE.
                if (readState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (writeState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!permissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(mainActivity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), mainActivity.mirrorPermissionCode);
                    hasPermission = false;
                }
            }

            // Below API 23 no request is made and the flag stays true, because install-time grants
            // apply there.
            if (hasPermission)
                mainActivity.openGallery(false, true, false);

        } else {
            Toast.makeText(mainActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
