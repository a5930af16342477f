package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rallavik.biz.R;

/**
 * 网页界面: opens the "url" of the "bundle" extra in a WebView under its "title".
 */
public class Html5Activity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        webView = (WebView) findViewById(R.id.web_view);
        // The "bundle" extra must be present; without it, this and the next calls throw a
        // NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        titleName.setText(bundle.getString("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back button goes through onBackPressed, so it also walks the page
                // history first.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen from the first page.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
