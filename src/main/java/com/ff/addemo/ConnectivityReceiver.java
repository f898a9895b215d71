/*
 * Listens for connectivity broadcasts while the no-internet dialog is up. When a wifi or mobile
 * network is available and the active network is connected, it clears the shared offline flag,
 * dismisses that dialog and unregisters itself.
 */
package com.ff.addemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    boolean firstReceive = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the first delivery sets offline to true, so a later delivery leaves the flag as the
        // last check left it.
        if (firstReceive) {
            firstReceive = false;
            InternetDialogHelper.offline = true;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A network that is only available is not enough; isOnline must also find the active
        // network connected.
        if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
            if (InternetDialogHelper.isOnline(context)) {
                InternetDialogHelper.offline = false;
                // Relies on InternetDialogHelper having created noInternetDialog before it
                // registered this receiver.
                InternetDialogHelper.noInternetDialog.dismiss();
                context.unregisterReceiver(this);
            }
        }
    }

}
