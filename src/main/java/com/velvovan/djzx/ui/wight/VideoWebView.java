/*
 * Configures a WebView with JavaScript, DOM storage, no caching, zoom off, and a hardware or
 * software layer depending on API level, and routes page events through a private WebViewClient.
 * Only the constructor that takes AttributeSet applies these settings and installs the client; the
 * one-argument constructor leaves a plain WebView. The client keeps links inside this view,
 * cancels on SSL errors, and blocks network images while a page loads. When a page finishes, it
 * unblocks images and calls onLoadFinished on the callback set by the caller. errorCode and the
 * two counters are public fields that reset() zeroes.
 */
package com.velvovan.djzx.ui.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoWebView extends WebView {

    private WebSettings webSetting;
    private OnPageCallback onPageCallback;

    public VideoWebView(Context context) {
        super(context);
    }

    public int errorCode = 0;
    //加载 开始次数
    public int pageStartCount = 0;
    //加载 结束次数
    public int pageFinishCount = 0;

    public VideoWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initWebViewSettings();
        // The client field is already assigned at this point, because field initializers run after
        // super() returns and before the rest of the constructor body.
        setWebViewClient(client);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        webSetting = this.getSettings();
        // 设置运行JS脚本
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setPluginState(WebSettings.PluginState.ON); // 支持插件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 强制开启硬件加速
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 如果版本不小于19那么就加载图片
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // 如果版本小于19那么就不加载图片
            webSetting.setLoadsImagesAutomatically(false);
        }
        // 设置运行JS脚本
        webSetting.setJavaScriptEnabled(true);
        // When the same setting is called more than once, the later call wins. The final state is
        // therefore zoom support off, even though it is turned on above.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 数据存储相关设置
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(true);
        // 设置缓存模式
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不支持缩放
        webSetting.setSupportZoom(false);
        // 不显示缩放按钮
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE lets HTTPS pages load some HTTP subresources; the
            // method exists only from LOLLIPOP, which is why the version check is there.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void reset() {
        // The counters are public and change only through outside code and this method, so callers
        // use reset() to start a fresh count.
        if (errorCode != 0) {
            errorCode = 0;
        }
        pageStartCount = 0;
        pageFinishCount = 0;

    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前WebView中加载链接
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops loading the resource whose certificate check failed.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Blocking network images during the load lets text and layout arrive first;
            // onPageFinished lifts the block.
            webSetting.setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webSetting.setBlockNetworkImage(false);
            // The callback is invoked before the superclass hook, so setOnPageCallback must have
            // been called before any page finishes loading.
            onPageCallback.onLoadFinished();
            super.onPageFinished(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    public void setOnPageCallback(OnPageCallback callback) {
        this.onPageCallback = callback;
    }

    /**
     * Implementers receive onLoadFinished from the client's onPageFinished.
     */
    public interface OnPageCallback {
        void onLoadStarted();

        void onLoadFinished();

        void onErrorReceived();
    }

    /**
     * CookieManager is a process-wide singleton, so clearing it here removes session cookies and
     * all cookies for every WebView in the app. setAcceptCookie(true) leaves new cookies accepted
     * afterwards.
     */
    public void clearWebViewCache() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }
}
