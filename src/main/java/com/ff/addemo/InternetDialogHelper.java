/*
 * Shows one non-cancelable no-internet dialog and tracks connectivity through shared static state.
 * showNoInternetDialog builds the dialog only while offline and while no dialog is showing. It
 * registers a ConnectivityReceiver for wifi-state and connectivity broadcasts and wires the
 * dialog's image to NoInternetClickListener. Either the receiver or that listener later dismisses
 * the dialog and unregisters the receiver once isOnline reports a connection.
 */
package com.ff.addemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import evveren.photoeditor.collagephoto.maker.R;

public class InternetDialogHelper extends androidx.appcompat.app.AppCompatActivity{

    public static Dialog noInternetDialog;
    public static ConnectivityReceiver connectivityReceiver;
    public static boolean offline;

    public static void showNoInternetDialog(Activity activity, String message) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // One dialog at a time: a second one would leave the first with no reference to close it.
        if (!isOnline(activity) && (noInternetDialog == null || !noInternetDialog.isShowing())) {
            noInternetDialog = new Dialog(activity, R.style.UserDialog);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because it is not cancelable, back press cannot close it; only the receiver or a tap
            // on the image does.
            noInternetDialog.setCancelable(false);
            noInternetDialog.setContentView(R.layout.dialog_internet);
            // Connectivity is checked again here, so a connection that came up while the dialog
            // was being built skips the registration.
            if (!isOnline(activity)) {
                try {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    connectivityReceiver = new ConnectivityReceiver();
                    // The receiver is kept in a static field so NoInternetClickListener can
                    // unregister the same instance; if registration throws, the error is swallowed
                    // and setup continues.
                    activity.registerReceiver(connectivityReceiver, intentFilter);
                } catch (Exception e) {
                }
            }

            ImageView imgView_minus = noInternetDialog.findViewById(R.id.img_views);
            imgView_minus.setOnClickListener(new NoInternetClickListener(activity));

            // The dialog is shown only if the device is still offline, so a connection that
            // arrives during setup leaves it built but hidden.
            if (!isOnline(activity)) {
                noInternetDialog.show();
            }

            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void checkNetworkAndShow(Context context, String message) {
        isOnline(context);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
