/*
 * Shows a web page inside the app under a simple title bar. launch passes the address in an intent
 * extra. setUpData reads it, adds a scheme if needed, appends the user's uid and loads it into the
 * bound WebView, whose chrome client copies each page title into the header. The back image
 * finishes the activity, and onDestroy tears the WebView down.
 */
package com.telbevel.sample;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chengren.yueai.R;
import com.telbevel.core.BaseActivity;
import com.telbevel.xml.UserInfoXml;

public class HTML5Activity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.right_bar_layout)
    LinearLayout mRightBarLayout;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    private String mLoadUrl;
    private static final String EXTRA_URL = "url";


    public static void launch(Context context,String url){
        Intent intent=new Intent(context,HTML5Activity.class);
        intent.putExtra(EXTRA_URL,url);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared, switched to a blank page, stopped and stripped of its cache,
        // where true also removes disk files. Only then is it destroyed; destroy must come last
        // because the object cannot be used afterwards.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.html_view, -1, 2);
    }

    @Override
    protected void setUpView() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setUpData() {
        mLoadUrl = getIntent().getStringExtra(EXTRA_URL);
        if (!mLoadUrl.contains("http://") && !mLoadUrl.contains("https://")) {
            mLoadUrl = "http://" + mLoadUrl + (mLoadUrl.contains("?") ? "&" : "?") + "uid=" + UserInfoXml.getUID();
        } else {
            mLoadUrl = mLoadUrl + (mLoadUrl.contains("?") ? "&" : "?") + "uid=" + UserInfoXml.getUID();
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);// 是否允许缩放
        webSettings.setLoadWithOverviewMode(true);//全屏显示
        webSettings.setUseWideViewPort(true);//全屏显示
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码集
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置排版的算法
        webSettings.setJavaScriptEnabled(true);// 是否允许执行JS代码
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                // Fires for each page the WebView loads, so navigation inside the view keeps the
                // header in step with the current document.
                super.onReceivedTitle(view, title);
                mTitleText.setText(title);
                mTitleText.setTextColor(ContextCompat.getColor(HTML5Activity.this,com.utils.R.color.white));
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        // Without a WebViewClient, link navigation would be handed to an external browser instead
        // of staying in this view.
        mWebView.setWebViewClient(new WebViewClient());//设置支持加载提供的url
        mWebView.loadUrl(mLoadUrl);
    }
}
