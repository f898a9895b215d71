/*
 * WebChromeClient for the App_Policy screen that passes progress updates straight through to the
 * default WebChromeClient handling.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PolicyChromeClient extends WebChromeClient {
    final App_Policy policyActivity;

    PolicyChromeClient(App_Policy activity) {
        policyActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
