package evveren.photoeditor.collagephoto.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page (opened from the exit dialog); store links leave the web view.
 */
public class PPolicy extends Activity {
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppolicy);
        webView = findViewById(R.id.policy_web_view);
        // JavaScript is on for the bundled policy page; the SuppressLint above covers this call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new PolicyWebChromeClient(this));
        // The page is loaded from the app's assets, and the space is part of the asset's file
        // name.
        webView.loadUrl("file:///android_asset/Privacy Policy.html");
    }
}
