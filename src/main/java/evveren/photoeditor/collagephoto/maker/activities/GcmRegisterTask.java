/*
 * Reports this device to a registration endpoint and then increments a launch counter.
 * doInBackground sends a GET carrying the splash activity's androidId and launchCountKey. Every
 * failure is caught there, so onPostExecute always runs afterwards and increments the count stored
 * under launchCountKey.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class GcmRegisterTask extends AsyncTask {
    final SplashActivity activity;

    GcmRegisterTask(SplashActivity splashactivity) {
        super();
        activity = splashactivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Object objArgs[]) {
        String url = "http://ads-config.example/GCM/gcm.php?&regID=" + activity.androidId + "&app_id=" + activity.launchCountKey;
        try {
            HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(url)).openConnection();
            // Both timeouts are 15 seconds, so an unresponsive server ends the request instead of
            // holding the task indefinitely.
            httpurlconnection.setReadTimeout(15000);
            httpurlconnection.setConnectTimeout(15000);
            httpurlconnection.setDoInput(true);
            httpurlconnection.setRequestMethod("GET");
            // The body is read only for a 200 reply; any other code goes straight to disconnect.
            if (httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
                String response = "";
                String line;
                while ((line = bufferedreader.readLine()) != null) {
                    response = response + line;

                }
                bufferedreader.close();
            }
            httpurlconnection.disconnect();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // The stored value defaults to 0, so the first launch writes 1, and a stored 4 becomes 5.
        // apply writes the change asynchronously.
        activity.count = 1 + activity.prefs.getInt(activity.launchCountKey, 0);
        android.content.SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt(activity.launchCountKey, activity.count);
        editor.apply();
    }


}
