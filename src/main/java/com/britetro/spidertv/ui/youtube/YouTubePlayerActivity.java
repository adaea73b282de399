/*
 * Loads the trailer link in a WebView as soon as the screen opens, with scripts allowed and a
 * client set for the page.
 */
package com.britetro.spidertv.ui.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.britetro.spidertv.R;

/**
 * Plays the "trailer_link" extra in a WebView (the trailer's page, kept inside the view).
 */
public class YouTubePlayerActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is turned on so scripts on the loaded page can run, which web video players
        // generally need. The matching lint warning is suppressed on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("trailer_link"));
    }
}
