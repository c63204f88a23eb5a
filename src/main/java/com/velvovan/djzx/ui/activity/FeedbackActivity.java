/*
 * Collects feedback text and posts it, with the signed-in member id, to the question-save
 * endpoint. A click on the submit view trims and checks the text, then sends the request with
 * caching turned off. A response whose code is "000000" shows a success toast and closes the
 * screen. Any other code shows a failure toast and leaves the typed text in place for another try.
 */
package com.velvovan.djzx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈：提交的内容进入问题列表（自助服务）
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.feedback_et)
    EditText mFeedbackEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("意见反馈");
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked(View view) {
        // Trimming first means input made only of spaces counts as empty and is rejected before
        // any request goes out.
        String question = mFeedbackEt.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            MyToast.show(getApplicationContext(), "请输入您的意见或建议");
            return;
        }
        OkGo.<String>post(Apis.questionSave).cacheMode(CacheMode.NO_CACHE)
                .params("memberId", UserLocalData.getMemberId(getApplicationContext()))
                .params("oQuestion", question)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Comparing against the literal rather than calling equals on the parsed
                        // code means a null code counts as a failure instead of throwing.
                        if ("000000".equals(GsonUtil.processJSON(s, ErrorCodeBean.class).code)) {
                            MyToast.show(getApplicationContext(), "提交成功");
                            finish();
                        } else {
                            MyToast.show(getApplicationContext(), "提交失败");
                        }
                    }
                });
    }
}
