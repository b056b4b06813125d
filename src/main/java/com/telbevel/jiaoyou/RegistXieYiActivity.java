/*
 * Shows a page in a WebView with JavaScript enabled, at the address produced by Url.Fixed.url.
 * Every link the page follows is loaded in the same view rather than handed to another app.
 */
package com.telbevel.jiaoyou;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.xml.Url;

public class RegistXieYiActivity extends BaseActivity {


    @BindView(R.id.webView) WebView webView;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_zhucexieyi,-1, 2);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
       showWebView();
    }

    public void showWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(Url.Fixed.url("http://203.0.113.10:81/insi.html"));

        // Returning true after loadUrl tells the WebView the navigation is handled here, which
        // keeps every followed link inside this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }
        });
    }
}
