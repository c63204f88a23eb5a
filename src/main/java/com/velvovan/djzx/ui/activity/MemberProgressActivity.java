/*
 * Shows the membership-application status of the stored member, either as an enterprise or as a
 * person, by posting the member id to one of two status endpoints and mapping the returned code to
 * a picture and a label. onCreate reads the member id from local user data and the flag from the
 * launching intent before calling initView, so both are set when the request is built. The flag
 * picks which query runs, and each query's callback fills mProgressImg and mProgressTv. A network
 * error only shows a toast and leaves both views as the layout set them.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.MemberProgressBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MemberProgressActivity extends BaseActivity {
    /**
     * Intent extra key that carries the enterprise/personal flag from runActivity to onCreate.
     */
    public static final String FLAG_EP = "FLAG_EP";
    @BindView(R.id.progress_img)
    ImageView mProgressImg;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Query selector taken from the intent and compared in initView against the exact strings
     * "Enterprise" and "Personal".
     */
    private String mFlag;
    /**
     * Member id read once in onCreate and sent as the memberId parameter of whichever query runs.
     */
    private String mMemberId;

    /**
     * flag must be "Enterprise" or "Personal"; any other value, or null, leaves the screen with no
     * query and no status shown.
     */
    public static void runActivity(Context context, String flag) {
        Intent intent = new Intent(context, MemberProgressActivity.class);
        intent.putExtra(FLAG_EP, flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_progress);
        // Clears the window background drawable, so only the layout's own background is drawn
        // behind the content.
        getWindow().setBackgroundDrawable(null);
        mMemberId = UserLocalData.getMemberId(getApplicationContext());
        mFlag = getIntent().getStringExtra(FLAG_EP);
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("入会进度查询");
        // At most one request is sent per creation, and the comparison is case-sensitive:
        // "enterprise" matches neither branch.
        if ("Enterprise".equals(mFlag)) {
            eQueryProgress();
        } else if ("Personal".equals(mFlag)) {
            pQueryProgress();
        }
    }

    /**
     * 公司进度查询
     */
    public void eQueryProgress() {
        // NO_CACHE means OkGo neither reads nor writes its cache for this request, so the status
        // shown comes from this server response.
        OkGo.<String>post(Apis.findEnterpriseUnionStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", mMemberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MemberProgressBean bean = GsonUtil.processJSON(s, MemberProgressBean.class);
                        // Only the "000000" code leads to reading euStatus; any other code is
                        // shown with pass_not_applied and its label.
                        if (bean.code.equals("000000")) {
                            // Enterprise codes: "0" under review, "1" passed, "2" rejected; any
                            // other value matches no case and leaves both views unchanged.
                            switch (bean.responsebody.euStatus) {
                                case "0":
                                    mProgressImg.setImageResource(R.mipmap.pass_under_review);
                                    mProgressTv.setText("审核中");
                                    break;
                                case "1":
                                    mProgressImg.setImageResource(R.mipmap.pass_yes);
                                    mProgressTv.setText("审核通过");
                                    break;
                                case "2":
                                    mProgressImg.setImageResource(R.mipmap.pass_no);
                                    mProgressTv.setText("审核不通过");
                                    break;
                            }
                        } else {
                            mProgressImg.setImageResource(R.mipmap.pass_not_applied);
                            mProgressTv.setText("未申请");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only raise a toast; the progress image and text keep what the
                        // layout gave them.
                        super.onError(call, response, e);
                        MyToast.show(getApplicationContext(), "网络链接错误");
                    }
                });
    }

    /**
     * 个人进度查询
     */
    public void pQueryProgress() {
        // Same request shape as the enterprise query, but against the personal status endpoint,
        // and it reads umStatus instead of euStatus.
        OkGo.<String>post(Apis.findUnionMemberStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", mMemberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MemberProgressBean bean = GsonUtil.processJSON(s, MemberProgressBean.class);
                        if (bean.code.equals("000000")) {
                            // Personal codes differ from the enterprise ones: "0" not applied, "1"
                            // under review, "2" passed, "4" rejected; for example "3" matches no
                            // case and leaves both views unchanged.
                            switch (bean.responsebody.umStatus) {
                                case "0":
                                    mProgressImg.setImageResource(R.mipmap.pass_not_applied);
                                    mProgressTv.setText("未申请");
                                    break;
                                case "1":
                                    mProgressImg.setImageResource(R.mipmap.pass_under_review);
                                    mProgressTv.setText("审核中...");
                                    break;
                                case "2":
                                    mProgressImg.setImageResource(R.mipmap.pass_yes);
                                    mProgressTv.setText("审核通过");
                                    break;
                                case "4":
                                    mProgressImg.setImageResource(R.mipmap.pass_no);
                                    mProgressTv.setText("审核不通过");
                                    break;
                            }
                        } else {
                            mProgressImg.setImageResource(R.mipmap.pass_not_applied);
                            mProgressTv.setText("未申请");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.show(getApplicationContext(), "网络链接错误");
                    }
                });
    }
}
