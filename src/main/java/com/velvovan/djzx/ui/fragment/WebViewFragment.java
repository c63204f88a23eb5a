/*
 * Shows one web page in a WebView inside a pull-to-refresh layout. The address is the
 * "FRAGMENT_WEB_URL" argument with the member id appended. initData sets up the WebView and starts
 * the first load. onRefresh reloads the page, and the spinner goes away once page progress reaches
 * 100.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.utils.UserLocalData;

/**
 * Web Fragment
 *
 */
public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private String mWebUrl;
    /**
     * 加载完成时的进度值
     */
    private final int progress = 100;
    private String mMemberId;

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Needs an arguments Bundle; getArguments() returns null for a fragment created without one.
     * The member id is appended with no separator, so the stored address must end right where the
     * id belongs.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mMemberId = UserLocalData.getMemberId(getActivity());
        mWebUrl = bundle.getString("FRAGMENT_WEB_URL") + mMemberId;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // A wide viewport together with overview mode scales the page so it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setDomStorageEnabled(true);// 本地存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
        webSettings.setBlockNetworkImage(false);
        mWebView.setHorizontalScrollBarEnabled(false); // 水平不显示
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
        // setMixedContentMode exists only from API 21, so older versions are left at their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //默认的颜色，进度动画样式
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshing(true);
        onRefresh();
    }



    /**
     * Reloads the same address each time. The two clients are replaced on every refresh, so only
     * the latest pair is active.
     */
    @Override public void onRefresh() {
        mWebView.loadUrl(mWebUrl);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                // Progress reaches 100 once the page has finished loading, which is when the
                // spinner is hidden.
                if (newProgress >= progress) {
                    setRefreshing(false);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps links that the user follows inside this WebView
            // instead of opening another app.
            @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Posts the change to the layout's queue, so the call in initData takes effect after layout.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

}
