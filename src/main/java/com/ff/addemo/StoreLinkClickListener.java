package com.ff.addemo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A listener that opens the store link
 */
class StoreLinkClickListener implements View.OnClickListener {
  final VersionCheckTask versionTask;

  StoreLinkClickListener(VersionCheckTask task) {
    this.versionTask = task;
  }

  @Override
  public void onClick(View view) {
    // Opens the store page for this app's own package, so the link follows the installed package
    // name.
    // With no store app to take the market link, the https store page is opened instead.
    try {
      versionTask.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + versionTask.activity.getPackageName())));
    } catch (ActivityNotFoundException e) {
      versionTask.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + versionTask.activity.getPackageName())));
    }
  }
}
