/*
 * Shows one offline training's details and lets the signed-in member favourite it or apply for it.
 * runActivity packs the training id and two collection flags into the intent. onCreate reads them
 * and the stored member id, then initView sets the favourite button's starting state and calls
 * loadInfo. loadInfo posts the id and member id, fills the header views and renders the HTML body
 * in the web view. When the member has already applied, it locks the submit button on its audit
 * status. Both buttons go through onClickedView, which calls toCollection or signUp when a stored
 * password exists and otherwise opens a login dialog.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.OffLineCourseInfoBean;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//线下课程详情页面
public class OffLineCourseInfoActivity extends BaseActivity {
    /**
     * The id becomes mId, which every request on this screen sends as initiateTrainingId. The
     * favourite button starts in its done state when isCollection is "1", or when myCollection
     * equals the value of the IS_MY_COLLECTION constant itself.
     */
    public static void runActivity(Context context, String id, String isCollection,String myCollection) {
        Intent intent = new Intent(context, OffLineCourseInfoActivity.class);
        intent.putExtra(_ID, id);
        intent.putExtra(IS_COLLECTION, isCollection);
        intent.putExtra(IS_MY_COLLECTION,myCollection);
        context.startActivity(intent);
    }

    /**
     * These keys name the intent extras; the value of IS_MY_COLLECTION is also the flag value that
     * initView compares against.
     */
    public static final String _ID = "_ID";
    public static final String IS_COLLECTION = "IS_COLLECTION";
    public static final String IS_MY_COLLECTION = "IS_MY_COLLECTION";

    @BindView(R.id.collection_btn)
    Button mCollectionBtn;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    @BindView(R.id.info_img)
    ImageView mImg;
    @BindView(R.id.info_ac_title)
    TextView mInfoTitle;
    @BindView(R.id.time_tv)
    TextView mInfoTime;
    @BindView(R.id.location_tv)
    TextView mInfoLocation;
    @BindView(R.id.number_tv)
    TextView mInfoNum;

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * The training id from the intent, posted by loadInfo, signUp and toCollection alike.
     */
    private String mId;
    /**
     * Holds the selected favourite icon; it is assigned in initView for an already collected
     * training and again when toCollection succeeds.
     */
    private Drawable drawable;
    private String memberId;
    private String mIsCollection;
    private String mIsMyCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_info);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra(_ID);
        mIsCollection = getIntent().getStringExtra(IS_COLLECTION);
        mIsMyCollection = getIntent().getStringExtra(IS_MY_COLLECTION);
        // memberId is read here for the details; the buttons read it again, so a login that happens
        // while this screen is open is used by the requests they send.
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        // The spinner runs from here until the web view reports full progress; the header text
        // views are filled by loadInfo without waiting on it.
        mProgress.spin();
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the web view's progress hides the spinner, so it stays visible while the
                // details request is pending and while the body renders.
                if (newProgress >=100){
                    mProgress.setVisibility(View.GONE);
                    mProgress.stopSpinning();
                }
            }
        });
        // An already collected training gets the selected icon and a disabled button, so no second
        // favourite request can be sent. Nothing on this screen turns a favourite back off.
        if ("1".equals(mIsCollection) || IS_MY_COLLECTION.equals(mIsMyCollection)){
            drawable= getResources().getDrawable(R.mipmap.online_course_collection_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectionBtn.setCompoundDrawables(drawable, null,null,null);
            mCollectionBtn.setText("已收藏");
            mCollectionBtn.setEnabled(false);
        }
        loadInfo();
    }

    @OnClick({R.id.collection_btn, R.id.submit_btn})
    public void onClickedView(View view){
        // Login is judged by the stored password alone. When it is null or empty, the dialog opens
        // and no request is sent.
        String userPsd = UserLocalData.getUserPsd(getApplicationContext());
        memberId = UserLocalData.getMemberId(getApplicationContext());
        switch (view.getId()){
            case R.id.collection_btn:
                if (TextUtils.isEmpty(userPsd)) {
                    LoginDialog loginDialog = new LoginDialog(this, R.style.Dialog);
                    loginDialog.show();
                }else {
                    toCollection(mId);
                }
                break;
            case R.id.submit_btn:
                if (TextUtils.isEmpty(userPsd)) {
                    LoginDialog loginDialog = new LoginDialog(this, R.style.Dialog);
                    loginDialog.show();
                }else {
                   signUp();
                }
                break;
        }
    }

    /**
     * Sends the member id with the training id so the reply can carry this member's application
     * state, and NO_CACHE makes each opening ask the server. Views change only for code "000000";
     * any other code, and onError, leave the layout as inflated.
     */
    public void loadInfo(){
        OkGo.post(Apis.trainingInfo)
                .cacheMode(CacheMode.NO_CACHE).params("memberId",memberId).params("initiateTrainingId",mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineCourseInfoBean infoBean = GsonUtil.processJSON(s, OffLineCourseInfoBean.class);
                        String code = infoBean.getCode();
                        if (code.equals("000000")){
                            GlideImageLoader.load(OffLineCourseInfoActivity.this,Apis.picIp+
                                    infoBean.getResponsebody().getTrainingPictureAddress(),mImg);
                            mInfoTitle.setText(infoBean.getResponsebody().getTrainingTitle());
                            // The time line reads start - end. The count line below reads
                            // signed-up / capacity, so 12 applicants of 30 places show "12 / 30".
                            mInfoTime.setText(infoBean.getResponsebody().getInitiateTrainingStarttime()+" - "
                                    +infoBean.getResponsebody().getTrainingEndtime());
                            mInfoLocation.setText(infoBean.getResponsebody().getTrainingLocation());
                            // The body after this count arrives entity-escaped. &amp; is decoded
                            // first, so double-escaped markup such as &amp;lt;p&amp;gt; becomes
                            // &lt;p&gt; and then <p>. Each <img gets a max-width style so pictures
                            // fit the screen. Apis.picIp as base URL lets relative image paths
                            // resolve against the picture host.
                            mInfoNum.setText(infoBean.getResponsebody().getAlreadySignUpNumber()+
                                    " / "+infoBean.getResponsebody().getSignUpNumber());
                            //转码
                            mWebView.loadDataWithBaseURL(Apis.picIp,
                                    infoBean.getResponsebody().getTrainingContent()
                                            .replaceAll("&amp;", "&")
                                            .replaceAll("&quot;", "\"")
                                            .replaceAll("&lt;", "<")
                                            .replaceAll("&gt;", ">")
                                            .replaceAll("&ldquo;", "“") // 替换 &ldquo;
                                            .replaceAll("&rdquo;", "”") // 替换 &rdquo;
                                            .replaceAll("&nbsp;", " ")
                                            .replace("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8",null);
                            // State "1" means this member has applied. Audit status 0 to 3 then
                            // sets the submit label and disables the button; any other status
                            // keeps the button as laid out.
                            if ("1".equals(infoBean.getState())){
                                String auditStatus = infoBean.getResponsebody().getAuditStatus();
                                switch (auditStatus){
                                    case "0":
                                        mSubmitBtn.setText("审核中");
                                        mSubmitBtn.setEnabled(false);
                                        break;
                                    case "1":
                                        mSubmitBtn.setText("已通过");
                                        mSubmitBtn.setEnabled(false);
                                        break;
                                    case "2":
                                        mSubmitBtn.setText("未通过");
                                        mSubmitBtn.setEnabled(false);
                                        break;
                                    case "3":
                                        mSubmitBtn.setText("已结束");
                                        mSubmitBtn.setEnabled(false);
                                        break;
                                }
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
     * Applies for the training with the member id read at click time. Success disables the button
     * and labels it "报名成功". Code "060005" only shows a toast that the member already applied and
     * leaves the button enabled. Other codes give no feedback.
     */
    public void signUp(){
        OkGo.post(Apis.trainingSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("initiateTrainingId",mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws JSONException when the reply has no "code" key, and
                            // the catch below only prints the stack trace.
                            String code = jsonObject.getString("code");
                            if (code.equals("000000")){
                                MyToast.show(getApplicationContext(),"报名成功");
                                mSubmitBtn.setText("报名成功");
                                mSubmitBtn.setEnabled(false);
                            }else if(code.equals("060005")){
                                MyToast.show(getApplicationContext(),"已报过名");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Favourites the training given by id; onClickedView passes mId. Code "000000" switches the
     * button to the selected icon, labels it "收藏成功" and disables it, the same state initView gives
     * an already collected training. Other codes change nothing. Unlike the other two requests,
     * this one sets no cache mode.
     */
    public void toCollection(String id){
        OkGo.post(Apis.collectTrainingInfo)
                .params("memberId",memberId).params("initiateTrainingId",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean errorCodeBean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        if (errorCodeBean.code.equals("000000")){
                            mCollectionBtn.setText("收藏成功");
                            drawable= getResources().getDrawable(R.mipmap.online_course_collection_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCollectionBtn.setCompoundDrawables(drawable, null,null,null);
                            mCollectionBtn.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
