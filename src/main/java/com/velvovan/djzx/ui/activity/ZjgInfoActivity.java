/*
 * Shows the detail page of one item as HTML in a WebView. runActivity packs the item id and title
 * into the intent, and onCreate reads them back. initView then sets the title, configures the
 * WebView and starts the circular spinner. loadData fetches the item by id and loads its content
 * into the WebView. The spinner is stopped either when the page reports full progress or when the
 * request fails.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ZjgInfoBean;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 职教港详情
 */

public class ZjgInfoActivity extends BaseActivity {
    /**
     * Intent extra keys shared by runActivity, which writes them, and onCreate, which reads them.
     */
    public static final String INFO_ID = "INFO_ID";//ID
    public static final String INFO_TITLE = "INFO_TITLE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    private String id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        id = getIntent().getStringExtra(INFO_ID);
        title = getIntent().getStringExtra(INFO_TITLE);

        // initView comes first so the spinner is already running and the WebView already set up
        // when the response callback loads content.
        initView();
        loadData();
    }

    public static void runActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, ZjgInfoActivity.class);
        intent.putExtra(ZjgInfoActivity.INFO_ID, id);//ID
        intent.putExtra(ZjgInfoActivity.INFO_TITLE, title);
        context.startActivity(intent);
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(title);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode exists only from Lollipop on; with it, plain-HTTP resources may load
        // inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mProgress.spin();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner hides only at 100 percent; intermediate progress values leave it
                // spinning.
                if (newProgress >= 100) {
                    mProgress.setVisibility(View.GONE);
                    mProgress.stopSpinning();
                }
            }
        });
    }

    /**
     * 请求数据
     */
    public void loadData() {
        OkGo.<String>get(Apis.getInfoDetail)
                .cacheMode(CacheMode.NO_CACHE)
                .params("InfoID", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        ZjgInfoBean bean = GsonUtil.processJSON(data, ZjgInfoBean.class);
                        String con = bean.getInfoDetail().getContent();

                        // Content of 10 characters or fewer is treated as empty: a notice is
                        // shown, yet the short content is still loaded.
                        if (con.length() <= 10) {
                            Snackbar.make(mWebView, "本页面暂无内容", Snackbar.LENGTH_LONG).show();
                            // The detail address serves as the base URL, so relative links and
                            // images inside the content resolve against it.
                            mWebView.loadDataWithBaseURL(Apis.getInfoDetail, con,
                                    "text/html", "utf-8", null);
                        } else {
                            // Inline styles are injected into every img and span tag. For example,
                            // "<img src='a.png'>" becomes "<img
                            // style='max-width:100%;height:auto;' src='a.png'>", so images shrink
                            // to the screen width. Lowercase and uppercase span are replaced
                            // separately because replace is case-sensitive.
                            mWebView.loadDataWithBaseURL(Apis.getInfoDetail,
                                    con.replace(("<img"), "<img " + "style='max-width:100%;height:auto;'")
                                            .replace("<span", "<span " + "style='font-family:微软雅黑;color:windowtext;font-size:10.5pt;vertical-align:baseline;'")
                                            .replace("<SPAN", "<SPAN " + "style='font-family:微软雅黑;color:windowtext;font-size:10.5pt;vertical-align:baseline;'"),
                                    "text/html", "utf-8", null);//调用webview自带的解析
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure no content load is started that could report full progress,
                        // so the spinner is stopped here instead.
                        mProgress.setVisibility(View.GONE);
                        mProgress.stopSpinning();
                        Snackbar.make(mWebView, "请检查您的网络连接是否正确", Snackbar.LENGTH_LONG).show();
                    }
                });
    }
}
