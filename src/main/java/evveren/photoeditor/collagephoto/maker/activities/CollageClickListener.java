/*
 * Handles the collage button on the home screen. Offline, it only shows a toast. Online on API 23
 * and above, it checks the read and write storage permissions and requests any that are missing
 * under mainActivity.collagePermissionCode. It opens the single-pick gallery at once only when
 * nothing had to be requested. Otherwise MainActivity.onRequestPermissionsResult picks the flow up
 * again after the user answers and calls openGallery with the same flags.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

class CollageClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CollageClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.isNetworkAvailable()) {
            boolean hasPermission = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writeState = ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                int readState = ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_EXTERNAL_STORAGE");
                ArrayList<String> permissionsNeeded = new ArrayList<>();
                // READ is added before WRITE, and the result handler checks only permission[0]. So
                // with both missing it checks READ, and with only WRITE missing the array is just
                // [WRITE].
                if (readState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (writeState != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!permissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(mainActivity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), mainActivity.collagePermissionCode);
                    hasPermission = false;
                }
            }

            // Below API 23 the flag stays true, because storage permissions there are granted at
            // install time.
            if (hasPermission)
                mainActivity.openGallery(false, false, false);

        } else {
            Toast.makeText(mainActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
