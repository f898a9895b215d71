/*
 * Keeps ordinary pages inside the policy WebView but hands store links to another app. A url
 * starting with the market scheme or the store's web address is opened with a VIEW intent from the
 * policy activity and reported as handled. A null url or any other url returns false, so the
 * WebView loads it itself.
 */
package evveren.photoeditor.collagephoto.maker;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
    final PPolicy policy;

    PolicyWebViewClient(PPolicy ppolicy) {
        super();
        policy = ppolicy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("market://")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            policy.startActivity(intent);
            return true;
        }
        if (url != null && url.startsWith("https://play.google.com")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            policy.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
