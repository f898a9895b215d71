/*
 * Handles the squrepic button by opening the picker in multiple-selection mode. Offline, it shows
 * a toast. Online on API 23 and above, it checks the read and write storage permissions and
 * requests the missing ones under mainActivity.multiPermissionCode. When a request goes out,
 * opening is deferred to MainActivity.onRequestPermissionsResult, which calls openGallery(true,
 * false, false) if permission[0] was granted.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

class MultiGalleryClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MultiGalleryClickListener(MainActivity activity) {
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
                // The order matters to the result handler, which looks only at the first entry.
                // Example: with READ granted and WRITE missing, the array is [WRITE], and only its
                // grant is checked.
                if (readState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (writeState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!permissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(mainActivity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), mainActivity.multiPermissionCode);
                    hasPermission = false;
                }
            }

            // Reached with the flag still true either below API 23 or when both permissions were
            // already granted.
            if (hasPermission)
                mainActivity.openGallery(true, false, false);

        } else {
            Toast.makeText(mainActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
