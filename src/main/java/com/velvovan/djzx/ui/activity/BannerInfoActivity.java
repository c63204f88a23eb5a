/*
 * Detail screen that shows one item in a WebView. runActivity passes a type and an id; loadData
 * maps the type to an endpoint and parameter name, posts the id through OkGo and checks the
 * response code. It then parses the body with the bean for that type and hands title, time and
 * body to showContent, which builds HTML and loads it. A spinner runs until the page reports full
 * progress or the request fails, and every failure path ends in the same onError, which hides the
 * spinner and shows a Snackbar.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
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
import com.velvovan.djzx.ui.bean.BannerInfoBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.ExampleInfoBean;
import com.velvovan.djzx.ui.bean.InformationInfoBean;
import com.velvovan.djzx.ui.bean.QuestionInfoBean;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 详情页：轮播图(BANNER)、工头条(INFORMATION)、好榜样(EXAMPLE_INFO)、问题(QUESTION)
 */
public class BannerInfoActivity extends BaseActivity {
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String INFO_ID = "INFO_ID";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * Set once in onCreate from the intent and read again inside the response callback to choose
     * the parser.
     */
    private String type;
    private String id;

    public static void runActivity(Context context, String type, String id) {
        Intent intent = new Intent(context, BannerInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INFO_TYPE, type);
        intent.putExtra(INFO_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        type = getIntent().getStringExtra(INFO_TYPE);
        id = getIntent().getStringExtra(INFO_ID);

        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("详情页");

        WebSettings webSettings = mWebView.getSettings();
        // Lays pages out to fit the screen and allows pinch zoom without the on-screen zoom
        // buttons.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21 on; it lets an https page load http resources
        // such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // The spinner starts before any request and stops on full page progress below or in
        // onError.
        mProgress.spin();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mProgress.setVisibility(View.GONE);
                    mProgress.stopSpinning();
                }
            }
        });
        loadData();
    }

    /**
     * 按类型请求详情
     */
    private void loadData() {
        String url;
        String key;
        // Each type selects its endpoint and id parameter; any unlisted type, not only QUESTION,
        // uses the question endpoint with oId.
        switch (type) {
            case "BANNER":
                url = Apis.bannerInfo;
                key = "uiId";
                break;
            case "INFORMATION":
                url = Apis.imageEventInfo;
                key = "ieId";
                break;
            case "EXAMPLE_INFO":
                url = Apis.exampleInfo;
                key = "eId";
                break;
            default: // QUESTION
                url = Apis.questionInfo;
                key = "oId";
                break;
        }
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params(key, id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // 只在000000时显示内容，否则提示本页面暂无内容
                            if (!"000000".equals(GsonUtil.processJSON(s, ErrorCodeBean.class).code)) {
                                // Reuses the failure path so a non-success code looks the same to
                                // the user as a network error.
                                onError(call, response, null);
                                return;
                            }
                            // The body is parsed a second time with the type-specific bean, using
                            // the same type that chose the URL.
                            switch (type) {
                                case "BANNER":
                                    BannerInfoBean.ResponseBody banner = GsonUtil.processJSON(s, BannerInfoBean.class).getResponsebody();
                                    showContent(banner.getUiTitle(), banner.getUiUploadtime(), banner.getUiContent());
                                    break;
                                case "INFORMATION":
                                    InformationInfoBean.ResponseBody info = GsonUtil.processJSON(s, InformationInfoBean.class).getResponseBody();
                                    showContent(info.getIeTitle(), info.getIeUploadtime(), info.getIeContent());
                                    break;
                                case "EXAMPLE_INFO":
                                    ExampleInfoBean.ResponseBody example = GsonUtil.processJSON(s, ExampleInfoBean.class).getResponseBody();
                                    // Example and question details carry no time, so showContent
                                    // leaves out the time line.
                                    showContent(example.getEName(), null, example.getEDetail());
                                    break;
                                default:
                                    QuestionInfoBean.Question question = GsonUtil.processJSON(s, QuestionInfoBean.class).responsebody;
                                    showContent(question.oQuestion, null, question.oAnswer);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A null responsebody or malformed JSON lands here and gets the same
                            // message as a failed request.
                            onError(call, response, e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Also reached directly from onSuccess, so it must not assume a network
                        // failure.
                        mProgress.setVisibility(View.GONE);
                        mProgress.stopSpinning();
                        Snackbar.make(mWebView, "本页面暂无内容", Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 标题、时间和正文拼成网页显示，图片按屏幕宽度缩放
     */
    private void showContent(String title, String time, String content) {
        StringBuilder html = new StringBuilder();
        // A null title still yields an empty heading, so the page keeps the same layout.
        html.append("<h3>").append(title == null ? "" : title).append("</h3>");
        if (time != null) {
            html.append("<p style='color:#999999;font-size:12px;'>").append(time).append("</p>");
        }
        if (content != null) {
            // The content goes through StringUtils.htmlCharsToString, then every <img gets the
            // width style; for example, <img src=a.jpg> becomes <img
            // style='max-width:100%;height:auto;' src=a.jpg>.
            html.append(StringUtils.htmlCharsToString(content).replace("<img", "<img style='max-width:100%;height:auto;'"));
        }
        // Relative links and image paths in the HTML resolve against Apis.picIp.
        mWebView.loadDataWithBaseURL(Apis.picIp, html.toString(), "text/html", "utf-8", null);
    }
}
