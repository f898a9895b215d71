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
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s != null && s.startsWith("market://")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(s));
            policy.startActivity(intent);
            return true;
        }
        if (s != null && s.startsWith("https://play.google.com")) {
            Intent intent1 = new Intent("android.intent.action.VIEW");
            intent1.setData(Uri.parse(s));
            policy.startActivity(intent1);
            return true;
        } else {
            return false;
        }
    }
}
