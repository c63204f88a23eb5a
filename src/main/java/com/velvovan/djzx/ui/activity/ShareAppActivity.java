/*
 * Share screen that shows a QR code of the app download link and shares the same link to QQ.
 * onCreate creates the Tencent instance and a share listener, disables the share button, and asks
 * the update endpoint for package data. When the reply's code is "000000", the link is built from
 * Apis.picIp plus the first item's field2, drawn as a 400x400 QR code, and the button is enabled.
 * The Tencent SDK reports share results through onActivityResult, which passes them to the same
 * listener.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.Version;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.QQShareListener;
import com.velvovan.djzx.utils.QrCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.tauth.Tencent;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分享好友：下载地址二维码、分享到QQ
 */
public class ShareAppActivity extends BaseActivity {
    /**
     * QQ互联的 AppId，代码中没有，发布前填写
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.qr_code_img)
    ImageView mQrCodeImg;
    @BindView(R.id.share_qq)
    Button mShareQQ;

    private Tencent mTencent;
    private QQShareListener mShareListener;
    /**
     * Null until loadDownUrl succeeds; the share button is enabled only after it is set, so a
     * click finds a link.
     */
    private String mDownUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("分享好友");
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        mShareListener = new QQShareListener(getApplicationContext());
        // 取到下载地址后才能分享
        mShareQQ.setEnabled(false);
        loadDownUrl();
    }

    /**
     * 下载地址与版本更新的安装包相同
     */
    private void loadDownUrl() {
        OkGo.<String>post(Apis.isUpdate)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parse failure, a null body or an empty list lands in the catch and
                        // leaves the button disabled and the QR image empty.
                        try {
                            Version version = GsonUtil.processJSON(s, Version.class);
                            if ("000000".equals(version.getCode())) {
                                mDownUrl = Apis.picIp + version.getResponseBody().get(0).getField2();
                                Bitmap qrCode = QrCodeUtils.createQRCode(mDownUrl, 400, 400, null);
                                mQrCodeImg.setImageBitmap(qrCode);
                                mShareQQ.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.share_qq)
    public void onViewClicked(View view) {
        Bundle params = new Bundle();
        // The title and the app name both come from app_name, and the summary puts a fixed
        // download prompt before it.
        params.putString("title", getString(R.string.app_name));
        params.putString("summary", "扫描二维码或点击链接下载" + getString(R.string.app_name));
        params.putString("targetUrl", mDownUrl);
        params.putString("appName", getString(R.string.app_name));
        mTencent.shareToQQ(this, params, mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the SDK first delivers the share outcome to mShareListener before the
        // normal handling runs.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
