/*
 * Shows a web page in a WebView, with the toolbar title and the URL both taken from the launching
 * intent. onCreate configures the page: fit-to-width layout, pinch zoom without on-screen buttons,
 * JavaScript and DOM storage, and no mixed content from Lollipop up. It also exposes a
 * JavaScriptInterface to page scripts as "android" and shows a spinning progress view until
 * loading reaches 100. Links open inside the same view, and the back key walks back through page
 * history before the page closes.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.wight.JavaScriptInterface;
import com.velvovan.djzx.utils.CircleProgressView;

/**
 * 网页：标题 + WebView 打开 url
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Extra keys written by runActivity and read in onCreate.
     */
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String WEB_URL = "WEB_URL";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * 有的调用者传入 ApplicationContext，需要 FLAG_ACTIVITY_NEW_TASK
     */
    public static void runActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(getIntent().getStringExtra(WEB_TITLE));

        WebSettings webSettings = mWebView.getSettings();
        // A wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out so it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 本地存储
        // LOAD_DEFAULT uses cached resources while they are valid under normal HTTP caching and
        // fetches from the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With MIXED_CONTENT_NEVER_ALLOW an https page will not load http subresources. The
            // setter exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // 积分商城等 h5 页面调用的 js 接口
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "android");

        mProgress.spin();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the spinner once progress reaches 100. spin is called only in onCreate, so
                // later link navigations show no spinner.
                if (newProgress >= 100) {
                    mProgress.setVisibility(View.GONE);
                    mProgress.stopSpinning();
                }
            }
        });
        // 链接在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(WEB_URL));
    }

    /**
     * 返回键先在网页历史中后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while any exists. Only with no history left does
        // default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
