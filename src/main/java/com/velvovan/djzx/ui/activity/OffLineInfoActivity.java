/*
 * Shows one offline activity's details and lets the member apply to it. onCreate reads the
 * activity id and a flag from the intent, plus the stored member id. loadData then posts both,
 * fills the text views and avatar, and turns the relative photo paths into full URLs for the
 * banner carousel. If the member already applied, it locks the sign-up button on its audit status.
 * The sign-up button posts an application through toSignUp. A people entry, shown only when the
 * flag checked in onCreate matches, opens the participant list with the id and title kept from the
 * load.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.OffLineInfoBean;
import com.velvovan.djzx.utils.BannerGlideImageLoader;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.velvovan.djzx.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//线下活动信息
public class OffLineInfoActivity extends BaseActivity {
    /**
     * isMyOffLine is stored under the key "IS_MY_OFFLINE". onCreate shows the participant entry
     * only when the value equals the literal "IS_MY_OFFLINE_AC", not the value of the
     * IS_MY_OFFLINE_AC constant.
     */
    public static void runActivity(Context context, String activityManagementId,String isMyOffLine) {
        Intent intent = new Intent(context, OffLineInfoActivity.class);
        intent.putExtra(ACTIVITY_MANAGEMENT_ID, activityManagementId);
        intent.putExtra(IS_MY_OFFLINE_AC,isMyOffLine);
        context.startActivity(intent);
    }

    public static final String ACTIVITY_MANAGEMENT_ID = "ACTIVITY_MANAGEMENT_ID";
    public static final String IS_MY_OFFLINE_AC = "IS_MY_OFFLINE";
    @BindView(R.id.signUp_btn)
    Button mSignUp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.head_circle_img)
    CircleImageView mCircleImg;
    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.subTitle_tv)
    TextView mSubTitle;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.time_tv)
    TextView mTime;
    @BindView(R.id.location_tv)
    TextView mLocation;
    @BindView(R.id.number_tv)
    TextView mNumber;
    @BindView(R.id.content_tv)
    TextView mContent;
    @BindView(R.id.see_more_people_img)
    TextView mSeePeople;
    /**
     * Raw photo paths from the reply; the banner click checks this for null before opening the
     * preview.
     */
    private List<String> photos;
    /**
     * Full picture URLs built from photos. The list is created once and only appended to, and it
     * is what both the carousel and the preview show.
     */
    private ArrayList<String> newPhotos = new ArrayList<>();
    private String mActivityManagementId;
    private String memberId;
    private String mIsMyOfflineAc;
    /**
     * Title kept from the reply for the participant list; it stays null until loadData succeeds.
     */
    private String mActivityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_info);
        // Clears the window background, so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        mIsMyOfflineAc = getIntent().getStringExtra(IS_MY_OFFLINE_AC);
        mActivityManagementId = getIntent().getStringExtra(ACTIVITY_MANAGEMENT_ID);
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initView();
        if ("IS_MY_OFFLINE_AC".equals(mIsMyOfflineAc)){
            mSeePeople.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        initToolBar(mToolbar,true,"");
        setSupportActionBar(mToolbar);
        loadData();
    }

    @OnClick({R.id.signUp_btn, R.id.see_more_people_img})
    public void onClickedView(View view){
        switch (view.getId()){
            case R.id.signUp_btn:
                toSignUp();
                break;
            case R.id.see_more_people_img:
                // The title passed here is null if the entry is tapped before loadData has filled
                // it.
                SeeOffLinePeopleActivity.runActivity(getApplicationContext(),mActivityManagementId,mActivityTitle);
                break;
        }
    }

    /**
     * Sends the member id with the activity id so the reply carries this member's application
     * state. Views are filled only for code "000000", while the audit-status block runs for any
     * code whose reply has a body.
     */
    public void loadData(){
        OkGo.post(Apis.momentsActivityInfo)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("activityManagementId",mActivityManagementId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineInfoBean bean = GsonUtil.processJSON(s, OffLineInfoBean.class);
                        String code = bean.getCode();
                        // Taken before the code check because the audit-status block below uses it
                        // whatever the code is.
                        OffLineInfoBean.OffLineInfo info = bean.getResponseBody();
                        if (code.equals("000000")){
                            photos = bean.getResponseBody().getPhotos();
                            String avatarphoto = bean.getResponseBody().getAvatarphoto();
                            // An empty or null avatar path shows the bundled default image.
                            // Otherwise the picture host is put in front of the path and the image
                            // is drawn as a circle.
                            if (TextUtils.isEmpty(avatarphoto)){
                                GlideImageLoader.load(OffLineInfoActivity.this, R.mipmap.defaulting,mCircleImg);
                            }else {
                                GlideImageLoader.loadCircleImg(OffLineInfoActivity.this,Apis.picIp+avatarphoto,mCircleImg);
                            }
                            mActivityTitle = info.getActivityTitle();
                            mTitle.setText(info.getActivityTitle());
                            mSubTitle.setText(info.getSubhead());
                            mNickName.setText(info.getNickname());
                            // The time reads start —— end. The count reads signed-up/capacity, so
                            // 8 applicants of 20 places show "8/20".
                            mTime.setText(info.getActivityStarttime() +" —— "+info.getActivityEndtime());
                            mLocation.setText(info.getActivityLocation());
                            mNumber.setText(info.getAlreadySignUpNumber()+"/"+info.getSignUpNumber());
                            mContent.setText(info.getActivityContent());
                            // Stored paths are relative, so the picture host is put in front of
                            // each one. With no photos list the carousel stays empty.
                            if (photos!=null){
                                for (int i=0;i<photos.size();i++){
                                    newPhotos.add(Apis.picIp+photos.get(i));
                                }
                            }
                            // Runs even when no photos were added, so the carousel then starts
                            // with an empty list.
                            setViewPager(newPhotos);
                        }
                        // State "1" means the member has already applied. The audit status then
                        // replaces the button text and disables it, and a status other than 0 to 3
                        // leaves the button unchanged. A reply without a body leaves it too.
                        if (info!=null && "1".equals(info.getState())){

                            String auditStatus = bean.getResponseBody().getAuditStatus();

                            switch (auditStatus){
                                case "0":
                                    mSignUp.setText("审核中");
                                    mSignUp.setEnabled(false);
                                    break;
                                case "1":
                                    mSignUp.setText("已通过");
                                    mSignUp.setEnabled(false);
                                    break;
                                case "2":
                                    mSignUp.setText("未通过");
                                    mSignUp.setEnabled(false);
                                    break;
                                case "3":
                                    mSignUp.setText("活动已结束");
                                    mSignUp.setEnabled(false);
                                    break;
                            }
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Configures and starts the carousel with the given URLs, loading each through
     * BannerGlideImageLoader and moving to the next slide every 5000 ms. A tap on any slide opens
     * the preview with the whole newPhotos list; the tapped position is not used.
     */
    public void setViewPager(List<String> images){
        mBanner.setImages(images)
                .setIndicatorGravity(6)
                .setDelayTime(5000)
                .setImageLoader(new BannerGlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (photos!=null){
                            PicturePreviewActivity.actionActivity(OffLineInfoActivity.this,"",newPhotos);
                        }

                    }
                })
                .start();

    }


    /**
     * Posts the member id, the activity id and type "3". Success disables the button, labels it
     * "报名成功" and restyles it as plain text in the theme text colour with no background. "060005"
     * only shows a toast that the member already applied. Other codes show nothing. With no
     * onError override here, a failed request gets StringCallback's own handling.
     */
    public void toSignUp(){
        OkGo.post(Apis.activityPeopleSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("activityManagementId",mActivityManagementId)
                .params("type","3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean errorCodeBean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        String code = errorCodeBean.code;
                        if (code.equals("000000")){
                            mSignUp.setText("报名成功");
                            mSignUp.setEnabled(false);
                            mSignUp.setTextColor(getResources().getColor(R.color.text_color));
                            mSignUp.setBackgroundDrawable(null);
                        }
                        else if (code.equals("060005"))
                        {
                            MyToast.show(getApplicationContext(),"您已经报名了");
                        }
                    }
                });
    }
}
