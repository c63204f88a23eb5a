/*
 * Plays a course-platform video inside a VideoWebView. The URL extra is always treated as a video
 * code and sent in the same "data" JSON request that VideoPlayActivity uses. On success the
 * returned FILEURL is loaded into the web view; otherwise a not-found toast appears. A spinning
 * progress view runs from creation until the web view reports that the page has finished.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ZgyzVideoInfo;
import com.velvovan.djzx.ui.wight.VideoWebView;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网页视频播放（VideoWebView）：url为课程平台（zgyz）的视频编号，先查询视频地址再加载
 */
public class WebViewVideoActivity extends BaseActivity {

    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_TITLE = "VIDEO_TITLE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.web_view)
    VideoWebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * vTime、code、imgUrl是视频时长、编号和封面，本页只播放，不需传入
     */
    public static void actionActivity(Context context, String url, String title, int vTime, String code, String imgUrl) {
        // Only url and title are put into the intent.
        Intent intent = new Intent(context, WebViewVideoActivity.class);
        intent.putExtra(VIDEO_URL, url);
        intent.putExtra(VIDEO_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_video);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(getIntent().getStringExtra(VIDEO_TITLE));

        // The spinner starts before the lookup request, so it covers both the lookup and the page
        // load.
        mProgress.spin();
        // 页面加载完成时VideoWebView回调，必须在加载前设置
        mWebView.setOnPageCallback(new VideoWebView.OnPageCallback() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadFinished() {
                mProgress.setVisibility(View.GONE);
                mProgress.stopSpinning();
            }

            @Override
            public void onErrorReceived() {
            }
        });
        // The VideoDetail field name sets the JSON key for this screen too. Unlike
        // VideoPlayActivity, there is no "http" test, so even a full URL is sent as a code.
        VideoPlayActivity.VideoDetail videoDetail = new VideoPlayActivity.VideoDetail();
        videoDetail.vcode = getIntent().getStringExtra(VIDEO_URL);
        OkGo.get(Apis.zgyzGetVideoDetail).params("data", GsonUtil.toJson(videoDetail)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ZgyzVideoInfo info = GsonUtil.processJSON(s, ZgyzVideoInfo.class);
                // Needs a video object with a non-empty FILEURL. Otherwise the toast shows,
                // nothing is loaded, and the spinner keeps running.
                if (info.getVideoObj() != null && !TextUtils.isEmpty(info.getVideoObj().getFILEURL())) {
                    mWebView.loadUrl(info.getVideoObj().getFILEURL());
                } else {
                    MyToast.show(getApplicationContext(), "未找到该视频");
                }
            }
        });
    }
}
