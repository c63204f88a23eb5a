/*
 * Shows the detail screen for one marriage profile, chosen by an id passed in the launching
 * Intent. onCreate reads the title and id extras. initView sets the title and starts a progress
 * spinner tied to the WebView's load progress. loadMarryDetail posts the id to the server. On a
 * success code, the response fields are turned into display labels and written to the text views,
 * the photo is loaded, and the HTML introduction is unescaped and loaded into the WebView; when
 * that load completes, the spinner is hidden.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.MarryInfoBean;
import com.velvovan.djzx.utils.CircleProgressView;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MarryInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    @BindView(R.id.marry_img)
    ImageView mImg;
    @BindView(R.id.marry_name)
    TextView mName;
    @BindView(R.id.marry_sex)
    TextView mSex;
    @BindView(R.id.marry_education)
    TextView mEducation;
    @BindView(R.id.marry_height)
    TextView mHeight;
    @BindView(R.id.marry_salary)
    TextView mSalary;
    @BindView(R.id.marry_phone)
    TextView mPhone;
    @BindView(R.id.marry_introduce)
    WebView mIntroduce;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * Intent extra keys shared by runActivity, which writes them, and onCreate, which reads them
     * back into mMarryTitle and mMarryId.
     */
    public static final String MARRY_TITLE = "marryTitle";
    public static final String MARRY_ID = "marryId";
    private String mMarryTitle, mMarryId;

    public static void runActivity(Context context, String marryTitle, String marryId){
        Intent intent = new Intent(context, MarryInfoActivity.class);
        intent.putExtra(MARRY_TITLE, marryTitle);
        intent.putExtra(MARRY_ID, marryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_info);
        // Binds the annotated view fields. It must run after setContentView and before initView,
        // which uses them.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);

        mMarryTitle = getIntent().getStringExtra(MARRY_TITLE);
        mMarryId = getIntent().getStringExtra(MARRY_ID);

        initView();
        loadMarryDetail();
    }

    private void initView(){
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(mMarryTitle);

        // The spinner stays visible until the WebView reports full progress in the client below,
        // which follows the HTML load started by loadMarryDetail.
        mProgress.spin();
        mIntroduce.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // A report of exactly 100 or more hides and stops the spinner; any lower value
                // leaves it running.
                if (newProgress >= 100)
                {
                    mProgress.setVisibility(View.GONE);
                    mProgress.stopSpinning();
                }
            }
        });
    }

    public void loadMarryDetail(){
        // NO_CACHE sends every call to the server. The profile id goes out as the marryId request
        // parameter.
        PostRequest request = OkGo.post(Apis.marryInfo)//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("marryId", mMarryId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, final Call call, final Response response) {
                        // The JSON body is parsed into MarryInfoBean. The views are filled only
                        // when the bean's code is "000000"; any other code leaves them unchanged.
                        MarryInfoBean infoBean = GsonUtil.processJSON(s,MarryInfoBean.class);
                        try {
                            if(infoBean.getCode().equals("000000")){
                                // The picture field is a path appended to the Apis.picIp host, so
                                // a path "a/b.jpg" becomes picIp + "a/b.jpg".
                                final String smallImgUrl = Apis.picIp + infoBean.getResponseBody().getPicture();
                                GlideImageLoader.load(MarryInfoActivity.this,smallImgUrl,mImg);
                                String status = infoBean.getResponseBody().getStatus();
                                String name = infoBean.getResponseBody().getName();
                                String sex = infoBean.getResponseBody().getSex();
                                String salary = infoBean.getResponseBody().getSalary();
                                String birthday = infoBean.getResponseBody().getBirthday();
                                String education = infoBean.getResponseBody().getEducation();
                                String height = infoBean.getResponseBody().getHeight();
                                String phone = infoBean.getResponseBody().getPhone();
                                String introduce = infoBean.getResponseBody().getIntroduce();
                                String marryStatus = infoBean.getResponseBody().getMarryStatus();

                                switch(status){
                                    case "1" :
                                        break;
                                }

                                // Each code switch below maps a numeric string to a label and
                                // leaves the label empty for an unmatched code. A null value makes
                                // a String switch throw NullPointerException, which ends the
                                // remaining updates in the catch below.
                                String sexParse = "";
                                switch(sex){
                                    case "1" :
                                        sexParse="男";
                                        break;
                                    case "2" :
                                        sexParse="女";
                                        break;
                                }

                                String marryStatusParse = "";
                                switch(marryStatus){
                                    case "0" :
                                        marryStatusParse="未婚";
                                        break;
                                    case "1" :
                                        marryStatusParse="离婚";
                                        break;
                                    case "2" :
                                        marryStatusParse="丧偶";
                                        break;
                                }

                                String salaryParse = "";
                                // Salary codes 1 to 5 map to the ranges listed. Any other code
                                // leaves salaryParse empty, so mSalary shows nothing.
                                switch(salary){
                                    case "1" :
                                        salaryParse="2000以下";
                                        break;
                                    case "2" :
                                        salaryParse="2000-5000";
                                        break;
                                    case "3" :
                                        salaryParse="10000-20000";
                                        break;
                                    case "4" :
                                        salaryParse="20000-50000";
                                        break;
                                    case "5" :
                                        salaryParse="50000以上";
                                        break;
                                }

                                String educationParse = "";
                                // Education codes 1 to 6 go from lowest to highest level.
                                switch(education){
                                    case "1" :
                                        educationParse="高中及以下";
                                        break;
                                    case "2" :
                                        educationParse="大专";
                                        break;
                                    case "3" :
                                        educationParse="本科";
                                        break;
                                    case "4" :
                                        educationParse="硕士";
                                        break;
                                    case "5" :
                                        educationParse="博士";
                                        break;
                                    case "6" :
                                        educationParse="博士后";
                                        break;
                                }

                                mName.setText(name);
                                // Joins marital status, birthday and sex with " | ". For example,
                                // marryStatus "0", birthday b and sex "2" give "未婚 | b | 女"; an
                                // unmatched code leaves its slot empty.
                                mSex.setText(marryStatusParse+" | "+birthday+" | "+sexParse);
                                mEducation.setText(educationParse);
                                // The unit is appended to the raw value, so "170" displays as
                                // "170cm".
                                mHeight.setText(height+"cm");
                                mSalary.setText(salaryParse);
                                mPhone.setText(phone);
                                // 解码
                                introduce = introduce.replaceAll("&amp;", "&").replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
                                        .replaceAll("&gt;", ">").replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”")
                                        .replaceAll("&nbsp;", " ").replace("<img", "<img style='max-width:100%;height:auto;'");
                                // The entity replacements above turn escaped HTML back into
                                // markup, and the injected img style scales images to the
                                // WebView's width. Using Apis.picIp as the base URL lets relative
                                // image paths in the introduction resolve against the picture
                                // host.
                                mIntroduce.loadDataWithBaseURL(Apis.picIp, introduce, "text/html", "utf-8", null);
                            }
                        } catch (Exception e) {
                        }

            }

            // Failures get only the default callback handling; no view is updated.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);

            }
        });
    }
}
