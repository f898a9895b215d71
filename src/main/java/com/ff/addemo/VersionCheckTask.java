/*
 * Fetches this app's store page in the background with Jsoup and takes the text of the siblings of
 * elements containing "Current Version" as latestVersion. On the main thread it compares that
 * value with currentVersion, which the constructor set. If they differ, it shows a cancelable
 * update dialog: the cancel image dismisses it through DialogDismissListener, and the update area
 * opens the store through StoreLinkClickListener.
 */
package com.ff.addemo;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import evveren.photoeditor.collagephoto.maker.R;

public class VersionCheckTask extends AsyncTask {

  Activity activity;
  private int iconResId;

  @Override
  protected Object doInBackground(Object[] params) {
    JSONObject jsonObject = new JSONObject();

    try {
      Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en");
      // The limit is 30 * 1000 milliseconds, which is 30 seconds.
      connection.timeout(30 * 1000);
      connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
      connection.referrer("http://www.google.com");
      // On a timeout or other IOException, the catch below leaves latestVersion at whatever value
      // it already held.
      Document document = connection.get();

      if (document != null) {
        String query = "Current Version";

        // The store version is read from the siblings of the elements matching the query.
        Iterable<Element> els = document.getElementsContainingOwnText(query);

        for (Element elementSearch : els) {
          elementSearch.siblingElements();
          // Each sibling overwrites latestVersion, so the last sibling of the last match wins.
          for (Element element : elementSearch.siblingElements()) {
            UpdateChecker.latestVersion = element.text();
          }
        }

      }
    } catch (IOException e) {
    }
    // Returns an empty object; nothing is put into it, and onPostExecute reads only the static
    // fields.
    return jsonObject;
  }

  @Override
  protected void onPostExecute(Object jsonObject) {
    if (UpdateChecker.latestVersion != null) {
      // Any difference ignoring case triggers the dialog, not only a higher store version; for
      // example, "1.2" against "1.2.0" shows it, while "1.2" against "1.2" does not.
      if (!UpdateChecker.currentVersion.equalsIgnoreCase(UpdateChecker.latestVersion)) {
        // a new version of the app is available, show the new version dialog.
        try {
          Dialog dialog = new Dialog(activity, R.style.UserDialog);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          // Unlike the no-internet dialog, this one can be closed with back as well as with the
          // cancel image.
          dialog.setCancelable(true);
          dialog.setContentView(R.layout.update_layout);
          ImageView cancelView = dialog.findViewById(R.id.cancel);
          ImageView logoView = dialog.findViewById(R.id.logo);
          RelativeLayout updateLayout = dialog.findViewById(R.id.update);
          logoView.setImageResource(iconResId);
          cancelView.setOnClickListener(new DialogDismissListener(this, dialog));
          updateLayout.setOnClickListener(new StoreLinkClickListener(this));
          dialog.show();
        } catch (Exception e) {
        }
      }
    }
    super.onPostExecute(jsonObject);
  }

  public VersionCheckTask(String versionName, Activity activity, int iconResId) {
    // Stored statically because onPostExecute compares against UpdateChecker.currentVersion, not a
    // field of this task.
    UpdateChecker.currentVersion = versionName;
    this.activity = activity;
    this.iconResId = iconResId;
  }
}
