/*
 * Chrome client for the policy screen that only passes progress updates to the default handling;
 * the stored policy activity is not read.
 */
package evveren.photoeditor.collagephoto.maker;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PolicyWebChromeClient extends WebChromeClient {
    final PPolicy policy;

    PolicyWebChromeClient(PPolicy ppolicy) {
        super();
        policy = ppolicy;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
