/*
 * Plays a video in a VideoView under a toolbar whose title comes from the launching intent.
 * onCreate reads the URL extra and decides how to play it. A value containing "http" is played
 * directly. Anything else, including null, is treated as a video code and sent to the course
 * platform's detail endpoint, and the file URL in that reply is then handed to play.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ZgyzVideoInfo;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频播放：url为视频地址；课程列表传入的是视频编号（不含http），先向课程平台（zgyz）查询视频地址再播放
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Extra keys written by runActivity and read back in onCreate.
     */
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_TITLE = "VIDEO_TITLE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.video_view)
    VideoView mVideoView;

    /**
     * id、imageUrl是视频编号和封面，本页只播放，不需传入
     */
    public static void runActivity(Context context, String url, String title, String id, String imageUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VIDEO_URL, url);
        intent.putExtra(VIDEO_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(getIntent().getStringExtra(VIDEO_TITLE));

        // Anchoring the controller to the video view places its play/pause and seek bar over the
        // video.
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);

        String url = getIntent().getStringExtra(VIDEO_URL);
        if (url != null && url.contains("http")) {
            play(url);
        } else {
            getVideoDetail(url);
        }
    }

    /**
     * 按视频编号查询视频详情，data参数为JSON（同课程列表）
     */
    private void getVideoDetail(String vcode) {
        VideoDetail videoDetail = new VideoDetail();
        videoDetail.vcode = vcode;
        // Sends a GET with a single query parameter "data" holding the JSON form of VideoDetail.
        // Only onSuccess is handled here.
        OkGo.get(Apis.zgyzGetVideoDetail).params("data", GsonUtil.toJson(videoDetail)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ZgyzVideoInfo info = GsonUtil.processJSON(s, ZgyzVideoInfo.class);
                // Playback needs both a video object and a non-empty FILEURL. Otherwise the user
                // sees a not-found toast and nothing starts.
                if (info.getVideoObj() != null && !TextUtils.isEmpty(info.getVideoObj().getFILEURL())) {
                    play(info.getVideoObj().getFILEURL());
                } else {
                    MyToast.show(getApplicationContext(), "未找到该视频");
                }
            }
        });
    }

    /**
     * Parses the string into a Uri and calls start right away; the VideoView begins playing once
     * the stream is prepared.
     */
    private void play(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    /**
     * 序列化为JSON作为"data"参数
     */
    static class VideoDetail {
        /**
         * The field name becomes the JSON key in the request. WebViewVideoActivity builds this
         * same class, so renaming the field changes both requests.
         */
        String vcode;
    }
}
