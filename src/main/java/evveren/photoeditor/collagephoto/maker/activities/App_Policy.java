/*
 * Shows the bundled privacy policy page full screen. The window drops its title and sets the
 * fullscreen flag before setContentView. The WebView then gets JavaScript, a URL client and a
 * chrome client, and loads the HTML file from the app assets.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import evveren.photoeditor.collagephoto.maker.R;

@SuppressLint("Registered")
public class App_Policy extends Activity {
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_policy);
        webView = findViewById(R.id.webView3);
        assert webView != null;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyUrlClient(this));
        webView.loadUrl("file:///android_asset/Privacy Policy.html");
        webView.setWebChromeClient(new PolicyChromeClient(this));
    }

}
