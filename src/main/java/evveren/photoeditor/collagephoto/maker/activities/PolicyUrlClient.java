package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens Play Store links through an outside VIEW intent instead of the WebView; every other URL
 * loads in place.
 */
class PolicyUrlClient extends WebViewClient {
    final App_Policy policyActivity;

    PolicyUrlClient(App_Policy activity) {
        policyActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("market://")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            policyActivity.startActivity(intent);
            // Returning true tells the WebView the URL was handled and must not load it.
            return true;
        } else if (url != null && url.startsWith("https://play.google.com")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            policyActivity.startActivity(intent);
            return true;
        }
            return false;
    }
}
