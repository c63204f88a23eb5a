/*
 * Shows the details of one union activity and lets a logged-in member sign up for it. runActivity
 * passes a title, an activity management id and a type id. onCreate reads them together with the
 * stored member id, and initView sets up the toolbar, configures the WebView, starts loadInfo and
 * wires the submit button. loadInfo posts the member and activity ids, fills the image, texts and
 * HTML content, then maps the returned auditStatus to the submit button's text, enabled state or
 * visibility. The submit button either shows the login dialog or calls toSignUp, which posts the
 * same ids plus the type id and disables the button on success.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.UnionAcInfoBean;
import com.velvovan.djzx.utils.CountdownUtils;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.StringUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class UnionAcInfoActivity extends BaseActivity {
    public static final String  MANAGEMENT_TITLE = "MANAGEMENT_TITLE";
    public static final String  MANAGEMENT_ID    = "MANAGEMENT_ID";
    /**
     * Holds the same key text as UnionAcActivity.TYPE_ID. The value carried is the list's type id,
     * which toSignUp later sends as the "type" parameter.
     */
    public static final String  TYPE_ID          = "TYPE_ID";

    @BindView(R.id.title_toolbar)
    TextView            mTitle;
    @BindView(R.id.toolbar)
    Toolbar             mToolBar;
    @BindView(R.id.web_view)
    WebView             mWebView;
    @BindView(R.id.scroll_view)
    ScrollView          mScrollView;
    @BindView(R.id.submit_btn)
    Button              mSubmitBtn;
    @BindView(R.id.info_ac_img)
    ImageView           mImg;
    @BindView(R.id.start_time_tv)
    TextView            mStartTimeTv;
    @BindView(R.id.end_time_tv)
    TextView            mEndTimeTv;
    @BindView(R.id.info_ac_title)
    TextView            mInfoTitle;
    @BindView(R.id.overplus_time)
    TextView            mOverPlusTime;
    @BindView(R.id.location_tv)
    TextView            mInfoLocation;
    @BindView(R.id.number_tv)
    TextView            mInfoNum;

    private Context         mContext;
    /**
     * Member id from local storage, sent with both requests. It is read again from storage just
     * before each sign-up.
     */
    private String          memberId;
    private String          mManagementTitle;
    private String          mManagementId;
    private String          mTypeId;


    public static void runActivity(Context context,String title,String manageId,String typeId) {
        Intent intent = new Intent(context,UnionAcInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MANAGEMENT_TITLE,title);
        intent.putExtra(MANAGEMENT_ID,manageId);
        intent.putExtra(TYPE_ID,typeId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_ac_info);
        getWindow().setBackgroundDrawable(null);
        mContext = this;
        // memberId is read here for the details; the submit button reads it again, so a login
        // made later through the dialog is used by the sign-up.
        memberId = UserLocalData.getMemberId(getApplicationContext());
        mManagementTitle = getIntent().getStringExtra(MANAGEMENT_TITLE);
        mManagementId = getIntent().getStringExtra(MANAGEMENT_ID);
        mTypeId = getIntent().getStringExtra(TYPE_ID);
        initView();
    }
    /**
     * One ButterKnife handler serves three views. Exchange and map only show a fixed toast, and
     * the roster opens SeeOffLinePeopleActivity only when the type id is "my0".
     */
    @OnClick({R.id.exchange_tv, R.id.look_map_tv, R.id.roster_tv})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.exchange_tv:
                MyToast.show("暂未开放,敬请期待");
                break;
            case R.id.look_map_tv:
                MyToast.show("暂未开放,敬请期待");
                break;
            case R.id.roster_tv:
                if ("my0".equals(mTypeId)) {
                    SeeOffLinePeopleActivity.runActivity(mContext,mManagementId,mManagementTitle);
                }else {
                    MyToast.show("暂未开放,敬请期待");
                }
                break;
        }
    }

    private void initView() {
        initToolBar(mToolBar, true, "");
        setSupportActionBar(mToolBar);
        mTitle.setText(mManagementTitle);
        loadWebView();
        loadInfo();
        // The login check matches UnionAcActivity: an empty stored password shows LoginDialog
        // instead of submitting.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserLocalData.getUserPsd(getApplicationContext()))) {
                    new LoginDialog(mContext,R.style.Dialog).show();
                }else {
                    memberId = UserLocalData.getMemberId(getApplicationContext());
                    toSignUp();
                }
            }
        });
    }


    private void loadWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so the activity's HTML content can run scripts
        // and use web storage. LOAD_NO_CACHE makes loads bypass the WebView cache.
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false); //显示网络图像
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Every link tapped inside the content opens in WebViewActivity under the activity's
        // title. Returning true keeps this WebView from navigating away from the details.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewActivity.runActivity(getApplicationContext(),mManagementTitle,url);
                return true;
            }
        });
    }
    private void loadInfo() {
        // NO_CACHE makes each visit fetch fresh details, so the sign-up count and audit state are
        // current.
        OkGo.<String>post(Apis.activityInfo)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("activityManagementId",mManagementId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcInfoBean infoBean = GsonUtil.processJSON(s, UnionAcInfoBean.class);
                        if (infoBean.getCode().equals("000000")) {
                            // Any exception while filling the views is caught and printed. Views
                            // after the failing step stay unfilled, but the button state below is
                            // still set.
                            try {
                                // The picture address from the response is appended to Apis.picIp
                                // to form the image URL.
                                GlideImageLoader.load(mContext,Apis.picIp + infoBean.getResponsebody().getActivityPictureAddress()
                                        ,mImg);
                                String activityTitle = infoBean.getResponsebody().getActivityTitle();
                                mInfoTitle.setText(activityTitle);
                                String activityStarttime = infoBean.getResponsebody().getActivityStarttime();
                                String activityEndtime = infoBean.getResponsebody().getActivityEndtime();
                                String activityLocation = infoBean.getResponsebody().getActivityLocation();
                                // Shows the signed-up count over the capacity; for example, 12 and
                                // 50 end the text with "12 / 50".
                                String activityNum = "已报名人数: " + infoBean.getResponsebody().getAlreadySignUpNumber() + " / " +
                                        infoBean.getResponsebody().getSignUpNumber();
                                mStartTimeTv.setText(activityStarttime + " 开始报名");
                                mEndTimeTv.setText(activityEndtime + " 结束报名");
                                mInfoLocation.setText(activityLocation);
                                mInfoNum.setText(activityNum);

                                String activityContent = infoBean.getResponsebody().getActivityContent();
                                if (!TextUtils.isEmpty(activityContent)) {
                                    // The HTML first passes through StringUtils.htmlCharsToString.
                                    // Apis.picIp is used as the base URL, so relative links and
                                    // image paths in the content resolve against it.
                                    mWebView.loadDataWithBaseURL(Apis.picIp, StringUtils.htmlCharsToString(activityContent), "text/html", "utf-8", null);
                                }

                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs even when the code is not "000000". A missing body or
                        // auditStatus counts as an unknown code.
                        String auditStatus = infoBean.getResponsebody() == null ? null : infoBean.getResponsebody().getAuditStatus();
                        // -1 marks an unrecognised status. The switch below has no case for it, so
                        // the button keeps its current state.
                        int status = -1;
                        switch (auditStatus == null ? "" : auditStatus) {
                            case "0":
                                status = 0;
                                break;
                            case "1":
                                status = 1;
                                break;
                            case "2":
                                status = 2;
                                break;
                            case "3":
                                status = 3;
                                break;
                            // Server value "5" maps to 4 and "6" maps to 5, so the second switch's
                            // cases are not the raw codes; a value of "4" falls to -1.
                            case "5":
                                status = 4;
                                break;
                            case "6":
                                status = 5;
                                break;
                        }
                        switch (status) {
                            case 0:
                                mSubmitBtn.setText("审核中");
                                mSubmitBtn.setEnabled(false);
                                break;
                            case 1:
                                mSubmitBtn.setText("已通过");
                                mSubmitBtn.setEnabled(false);
                                break;
                            case 2:
                                mSubmitBtn.setText("未通过");
                                mSubmitBtn.setEnabled(false);
                                break;
                            case 3:
                                mSubmitBtn.setText("活动已结束");
                                mSubmitBtn.setEnabled(false);
                                break;
                            case 4:
                                // Zeroing the scroll view's bottom margin lets its content reach
                                // the bottom of the layout once the button is hidden.
                                mSubmitBtn.setVisibility(View.INVISIBLE);
                                // The cast requires the scroll view's parent to be a
                                // RelativeLayout; any other parent type would throw
                                // ClassCastException here.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                                layoutParams.bottomMargin = 0;
                                mScrollView.setLayoutParams(layoutParams);
                                break;
                            case 5:
                                mSubmitBtn.setText("报名人数已满");
                                mSubmitBtn.setEnabled(false);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed details request hides the button in the same way as status "5",
                        // so no sign-up can start without details.
                        mSubmitBtn.setVisibility(View.INVISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        mScrollView.setLayoutParams(layoutParams);
                    }
                });
    }
    /**
     * 提交报名信息
     */
    private void toSignUp() {
        // Sends the member and activity ids as loadInfo does, plus the type id as "type".
        OkGo.<String>post(Apis.activityPeopleSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("activityManagementId",mManagementId)
                .params("type",mTypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean bean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        String code = bean.code;
                        // On success the button shows the same text as the snackbar and is
                        // disabled, so a second tap cannot submit again. Code "060005" shows a
                        // longer snackbar and leaves the button enabled; any other code shows
                        // nothing.
                        if (code.equals("000000")) {
                            Snackbar.make(mSubmitBtn,"报名成功",Snackbar.LENGTH_SHORT).show();
                            mSubmitBtn.setText("报名成功");
                            mSubmitBtn.setEnabled(false);
                        }else if (code.equals("060005")){
                            Snackbar.make(mSubmitBtn,"您已经报名了",Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the superclass handling runs, so a failed sign-up leaves the button
                        // unchanged and enabled.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CountdownUtils.onDestroy is a static call, made after the superclass teardown each time
        // this activity is destroyed.
        CountdownUtils.onDestroy();
    }
}
