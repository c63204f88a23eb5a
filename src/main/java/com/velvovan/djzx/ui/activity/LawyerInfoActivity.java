/*
 * Shows one lawyer's profile, loaded by the id passed in the "L_ID" extra, and lets the user phone
 * that lawyer. onCreate reads the id and the stored member id, starts the progress spinner and
 * posts to Apis.layerInfo. A successful response fills in the photo, name, specialty and resume
 * and shows the resume heading and the call button. Pressing the button first reports the visit to
 * Apis.layerPeopleSave with the member and lawyer ids, then opens the dialer with the loaded phone
 * number.
 */
package com.velvovan.djzx.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.velvovan.djzx.ui.bean.LawyerInfoBean;
import com.velvovan.djzx.ui.wight.AlignTextView;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LawyerInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mName;
    @BindView(R.id.be_expert_in_tv)
    TextView mBeExpertIn;
    @BindView(R.id.resume_tv)
    AlignTextView mResume;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    @BindView(R.id.take_advice_btn)
    Button mTakeAdviceBtn;
    @BindView(R.id.tv_person_resume)
    TextView mPersonTv;
    private String mId;
    private String mMemberId;
    /**
     * Filled only by a successful profile load; the call button is made visible at the same time.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_info);
        mId = getIntent().getStringExtra("L_ID");
        mMemberId = UserLocalData.getMemberId(this);
        initView();
        // The spinner starts before the request so it covers the whole load; onAfter stops and
        // hides it.
        mProgress.spin();
        loadInfo();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("律师详情");
    }

    private void loadInfo() {
        OkGo.<String>post(Apis.layerInfo)
                .params("lId", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LawyerInfoBean bean = GsonUtil.processJSON(body, LawyerInfoBean.class);
                        // Only the response code "000000" updates the views; any other code leaves
                        // the screen and the button as they were.
                        if (bean.getCode().equals("000000")) {
                            // The returned image path is prefixed with Apis.picIp to form the URL
                            // passed to GlideImageLoader.
                            GlideImageLoader.load(LawyerInfoActivity.this, Apis.picIp + bean.getResponseBody().getLUrl(), mHeadImg);
                            mName.setText(bean.getResponseBody().getLName());
                            mBeExpertIn.setText("擅长: " + bean.getResponseBody().getLtName());
                            mResume.setText(bean.getResponseBody().getLContent());
                            phone = bean.getResponseBody().getLPhone();
                            mPersonTv.setVisibility(View.VISIBLE);
                            mTakeAdviceBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.show(LawyerInfoActivity.this, "网络连接错误");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mProgress.setVisibility(View.GONE);
                        mProgress.stopSpinning();
                    }
                });
    }

    @OnClick(R.id.take_advice_btn)
    public void onViewClicked() {
        // The visit report is sent without waiting for its reply, so the dial screen opens
        // whatever the report's outcome.
        savePeopleReadNumber();
        try {
            // ACTION_DIAL only fills the number into a dialer and needs no call permission; when
            // no app handles it, the exception is caught and nothing happens.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Both callbacks ignore the reply; the request serves only to record the visit on the server.
     */
    private void savePeopleReadNumber() {
        OkGo.<String>post(Apis.layerPeopleSave)
                .params("memberId", mMemberId)
                .params("lId", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        return;
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        return;
                    }
                });
    }
}
