/*
 * Reads this app's installed version name and starts a VersionCheckTask with it and the dialog
 * icon. The task records that name as currentVersion and fills latestVersion from the store page.
 */
package com.ff.addemo;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class UpdateChecker extends Activity{

    public static String latestVersion, currentVersion;

    public static void checkForUpdate(Activity activity, int iconResId) {
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String version = info.versionName;
        // Runs the page fetch in the background; results are passed back only through the static
        // version fields.
        new VersionCheckTask(version, activity, iconResId).execute(new String[0]);
    }

}
