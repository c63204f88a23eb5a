/*
 * Shows the user's points: a header with the total and the consecutive sign-in days, above a fixed
 * list of point-earning tasks from ModelData.getIntegral(). onCreate reads memberId and then runs
 * initView (title and task list) and initData (adapter, refresh listener, first refresh and row
 * button clicks). onRefresh fetches the points from Apis.myPoints and passes them to
 * setHeaderView, which adds the header on the first call and updates its text on later calls.
 * Tapping the first row's button calls signUp. When the sign-in succeeds or was already done,
 * statusChange greys out that button. Other rows open other screens.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.IntegralAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.IntegralBean;
import com.velvovan.djzx.ui.bean.SignDaysBean;
import com.velvovan.djzx.ui.wight.CustomSignInDialog;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的积分页面
 */
public class MyIntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_others)
    TextView mIntegralMarket;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private IntegralAdapter mAdapter;
    /**
     * Null until the first refresh response. After that the same view is reused so that each
     * refresh doesn't add another header.
     */
    private View headerView = null;
    private String memberId;
    /**
     * Task rows shown under the header. The same list is handed to the adapter again on every
     * refresh.
     */
    private List<ChannelBean> list;
    /**
     * Holds the most recent sign-in result dialog.
     */
    private CustomSignInDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        //移除窗口背景
        getWindow().setBackgroundDrawable(null);
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initView();
        initData();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("我的积分");
        mIntegralMarket.setText("积分商城");
        list = ModelData.getIntegral();
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new IntegralAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新时候显示的颜色
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //设置刷新时动作的监听器
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshing(true);
        // The first load runs before the row click listener is set. This causes no problem,
        // because the response arrives asynchronously.
        onRefresh();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row data is only used by the default case, which shows its title in a toast.
                ChannelBean data = (ChannelBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.go_tv:
                        // The clicked view already has the id go_tv, so this lookup returns that
                        // same button. It is passed on so its look can be changed after signing
                        // in.
                        TextView signTv = view.findViewById(R.id.go_tv);
                        // Each row position maps to a fixed action. 4 and 5 both open MainActivity
                        // with extra id 200. Any position above 6 only shows the row title.
                        switch (position) {
                            case 0://签到
                                //登陆验证
                                signUp(signTv);
                                break;
                            case 1:
                                // 发帖
                                startActivity(new Intent(MyIntegralActivity.this, WorkForumActivity.class));
                                break;
                            case 2:
                                //回帖
                                startActivity(new Intent(MyIntegralActivity.this, SelfHelpActivity.class));
                                break;
                            case 3://发布视频
                                ReleaseOnLineActivity.runActivity(MyIntegralActivity.this, "摄影圈", "2");
                                break;
                            case 4://IM谈话
                            case 5:
                                startActivity(new Intent(MyIntegralActivity.this, MainActivity.class).putExtra("id", 200));
                                break;
                            //写评论
                            case 6:
                                startActivity(new Intent(MyIntegralActivity.this, MainActivity.class).putExtra("id", 300));
                                break;
                            default:
                                MyToast.show(MyIntegralActivity.this, data.getTitle());
                        }
                }
            }
        });

    }

    @OnClick({R.id.title_others})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_others) {
            // memberId is appended to the page URL as a query parameter. It is added as it is, so
            // an empty memberId sends "memberId=".
            WebViewActivity.runActivity(this, "积分商城", Apis.ip + "sun-action1.html?memberId=" + memberId);
        }
    }

    @Override
    public void onRefresh() {
        OkGo.<String>post(Apis.myPoints).
                params("memberId", memberId).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        IntegralBean bean = GsonUtil.processJSON(s, IntegralBean.class);
                        // Only code "000000" counts as success. Any other code, like a network
                        // error, shows "0" points and "0" days in the header.
                        if (bean.getCode().equals("000000")) {
                            String integration = bean.getResponseBody().getIntegration();
                            String continuetime = bean.getResponseBody().getContinuetime();
                            setHeaderView(integration, continuetime);
                        } else {
                            setHeaderView("0", "0");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setHeaderView("0", "0");
                        // Besides zeroing the header, a network error shows a "not connected"
                        // toast.
                        MyToast.show(MyIntegralActivity.this, "当前网络未连接");
                    }
                });
    }

    private void setHeaderView(String integration, String continuetime) {
        // The rows are reset on each call, so a refresh also rebinds every task row.
        mAdapter.setNewData(list);
        //保证只添加一次
        if (headerView == null) {
            // The days value is wrapped into the label text. For example, continuetime "3" shows
            // as "连续签到：3天".
            headerView = getHeaderView(integration, "连续签到：" + continuetime + "天");
            mAdapter.addHeaderView(headerView);
            // Keeps the header visible even if the task list were empty.
            mAdapter.setHeaderAndEmpty(true);
        } else {
            ((TextView) headerView.findViewById(R.id.integral_tv)).setText(integration);
            ((TextView) headerView.findViewById(R.id.sign_day_tv)).setText("连续签到：" + continuetime + "天");
            // 刷新后各行重新绑定，重新查询签到和任务状态
            mAdapter.isSignUp();
            mAdapter.isComplete();
        }
        // The spinner is stopped here rather than in a callback. Both the success path and the
        // error path of onRefresh end up here.
        setRefreshing(false);
    }

    /**
     * 添加头布局
     */
    private View getHeaderView(String integration, String signDays) {
        // The RecyclerView's parent is passed only for layout parameters. attachToRoot is false
        // because the adapter adds the view itself.
        View headerView = getLayoutInflater().inflate(R.layout.layout_integral_head, (ViewGroup) mRecyclerView.getParent(), false);
        TextView integralTv = headerView.findViewById(R.id.integral_tv);
        TextView signDayTv = headerView.findViewById(R.id.sign_day_tv);
        TextView historyTv = headerView.findViewById(R.id.integral_history_tv);
        TextView ruleTv = headerView.findViewById(R.id.integral_rule_tv);
        integralTv.setText(integration);
        signDayTv.setText(signDays);
        historyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked again from stored data at click time, not from the memberId
                // field read in onCreate.
                if (TextUtils.isEmpty(UserLocalData.getMemberId(MyIntegralActivity.this))) {
                    //弹出登录框
                    new LoginDialog(MyIntegralActivity.this, R.style.Dialog).show();
                } else {
                    startActivity(new Intent(MyIntegralActivity.this, IntegralRecordActivity.class));
                }
            }
        });

        ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //积分规则
                WebViewActivity.runActivity(MyIntegralActivity.this, "积分规则", Apis.shopRule);
            }
        });
        return headerView;
    }

    /**
     * 处理刷新问题
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Sign-in request for the first task row. The result depends only on the response code, and
     * signTv is the button updated when signing counts as done.
     */
    public void signUp(final TextView signTv) {
        //签到
        OkGo.<String>post(Apis.signDays).
                params("memberId", memberId).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SignDaysBean bean = GsonUtil.processJSON(s, SignDaysBean.class);
                        String code = bean.code;
                        // The known codes are mapped to 0 for signed in, 1 for already signed
                        // today and 2 for not logged in. Any other code leaves -1, so nothing
                        // happens.
                        int result = -1;
                        switch (code) {
                            case "000000":
                                result = 0;
                                break;
                            case "060005":
                                result = 1;
                                break;
                            case "060004":
                                result = 2;
                                break;
                        }
                        switch (result) {
                            case 0:
                                // The dialog shows the sign-in day count from the response, turned
                                // into a string.
                                customDialog =new CustomSignInDialog(MyIntegralActivity.this,R.style.Dialog,bean.signday+"");
                                customDialog.show();
                                statusChange(signTv);
                                break;
                            case 1:
                                //"该用户今天已经签到";
                                statusChange(signTv);
                                break;
                            case 2:
                                //"用户未登录";
                                new LoginDialog(MyIntegralActivity.this, R.style.Dialog).show();
                                break;
                        }
                    }
                });

    }

    /**
     * Disabling the button stops repeat sign-in requests from the same row until the rows are
     * bound again.
     */
    private void statusChange(TextView signTv) {
        signTv.setEnabled(false);
        signTv.setTextColor(getResources().getColor(R.color.text_gray));
        signTv.setBackgroundResource(R.drawable.bg_gray_sign_button);
        signTv.setText("已完成");
        // 列表也重新查询签到状态，行再次绑定时仍显示已完成
        mAdapter.isSignUp();
    }

}
