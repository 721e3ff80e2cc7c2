package com.sollevik.kdcz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollevik.kdcz.R;

/**
 * Shows the page at the "link" extra, titled with the "KEY" extra; also the privacy page.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initTitle(getIntent().getStringExtra("KEY"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is on here, unlike the WebView in DetailActivity.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // Without a "link" extra the page stays blank.
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
