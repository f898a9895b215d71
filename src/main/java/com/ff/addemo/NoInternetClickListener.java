package com.ff.addemo;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * A listener that checks for an internet connection availability
 */
final class NoInternetClickListener implements View.OnClickListener {

    /**
     * Used for the toast and for the connectivity check.
     */
    final Activity activity;

    NoInternetClickListener(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The dialog cannot be cancelled, so this click is the only way to close it by hand, and
        // it closes only once a connection is up.
        if (!InternetDialogHelper.isOnline(activity)) {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            // Relies on showNoInternetDialog having set the shared dialog first.
            InternetDialogHelper.noInternetDialog.dismiss();
            // The dialog's receiver goes with it.
            activity.unregisterReceiver(InternetDialogHelper.connectivityReceiver);

        }
    }

}
