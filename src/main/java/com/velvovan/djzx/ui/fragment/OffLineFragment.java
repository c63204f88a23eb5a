/*
 * Shows a paged list fetched by POST from Apis.momentsActivity, with pull-to-refresh and load-more
 * feeding an OffLineAdapter. initView inflates the layout, binds the views and registers a local
 * broadcast receiver, and initData then sets up the list, the click handlers and the first
 * refresh. onRefresh always sends "0" and replaces the rows, while onLoadMoreRequested sends
 * numPage and appends. The two methods share num and numPage, which advance by one only when a
 * response holds exactly 10 rows. An "OFFLINE_REFRESH" local broadcast re-runs onRefresh after a
 * delay.
 */
package com.velvovan.djzx.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.OffLineInfoActivity;
import com.velvovan.djzx.ui.activity.ReleaseOffLineActivity;
import com.velvovan.djzx.ui.adapter.OffLineAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.OffLineBean;
import com.velvovan.djzx.ui.wight.MyRecyclerViewScrollListener;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as both the swipe refresh listener and the adapter's load-more listener, so both gestures
 * call back into this fragment.
 */
public class OffLineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler_view_v)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.floating_btn)
    ImageView mFloatBtn;
    @BindView(R.id.floating_tv)
    TextView mFloatTv;


    private OffLineAdapter mAdapter;
    /**
     * Count of full 10-row pages received since the last refresh; each successful refresh resets
     * it to 0 before counting again.
     */
    private int num = 0;
    /**
     * String form of num, sent as the "num" parameter by onLoadMoreRequested; it is assigned only
     * when a response holds exactly 10 rows.
     */
    private String numPage;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_show, container, false);
        // Binding has to happen before mFloatTv is used below, since the bound fields are null
        // until this call.
        ButterKnife.bind(this, view);

        mFloatTv.setText("发活动");
        // The receiver is registered on every view creation and unregistered in onDestroyView.
        LocalBroadcastManager mLocaBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //实例化IntentFilter
        IntentFilter mIntentFilter = new IntentFilter();
        // Only this action reaches mMessageReceiver, which checks the action again before
        // refreshing.
        mIntentFilter.addAction("OFFLINE_REFRESH");
        //注册广播
        mLocaBroadcastManager.registerReceiver(mMessageReceiver, mIntentFilter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so each recreated view leaves just one receiver
        // calling onRefresh.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; the first onRefresh response supplies them through setNewData.
        mAdapter = new OffLineAdapter(null);
        // With false, the adapter's item animation replays each time a row comes into view, not
        // only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Giving the adapter the RecyclerView lets it notice the end of the list and call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(new MyRecyclerViewScrollListener(mFrameLayout));
        //开启加载动画
        setRefreshing(true);
        // onRefresh is called directly because registering the listener does not fire it; its
        // onAfter hides the spinner that was just shown.
        onRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineBean.OffLine offLine = mAdapter.getItem(position);
                // The id of the tapped row opens the detail screen, with an empty string as the
                // third argument.
                OffLineInfoActivity.runActivity(getContext(), offLine.getActivityManagementId(), "");
            }
        });

        mFloatBtn .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ReleaseOffLineActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always asks for "0", so a refresh throws away whatever load-more has appended.
        OkGo.<String>post(Apis.momentsActivity)
                .cacheMode(CacheMode.NO_CACHE)//设置缓存策略
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        OffLineBean offLine = GsonUtil.processJSON(json, OffLineBean.class);
                        List<OffLineBean.OffLine> mList = offLine.getResponseBody();
                        String code = offLine.getCode();
                        // num is reset before the size checks, so a full first page of 10 rows
                        // leaves num at 1 and numPage at "1".
                        num = 0;
                        // Any exception thrown inside, for example from a null code, is caught and
                        // dropped, leaving the adapter in whatever state it had reached.
                        try {
                            // A "060003" code clears the adapter's current rows and shows the
                            // empty view.
                            if (code.equals("060003")) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(R.layout.item_empty_view);
                            } else {
                                mAdapter.setNewData(mList);
                            }
                            // Fewer than 10 rows is taken as the last page, so the footer shows
                            // its end state; for example, 7 rows end paging at once.
                            if (mList != null && mList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            // Exactly 10 rows means another page may follow; a list larger than 10
                            // matches neither check.
                            if (mList != null && mList.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        // An error adds nothing beyond the base handling; onAfter still hides the
                        // spinner.
                        super.onError(call, response, exception);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after both success and error, so the spinner always stops.
                        super.onAfter(s, e);
                        //关闭下拉刷新动画
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // After a full first page numPage is "1", and each further full page raises it, giving "2"
        // and then "3".
        OkGo.<String>post(Apis.momentsActivity)
                .cacheMode(CacheMode.NO_CACHE)//设置缓存策略
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        OffLineBean offLine = GsonUtil.processJSON(json, OffLineBean.class);
                        List<OffLineBean.OffLine> mList = offLine.getResponseBody();
                        String code = offLine.getCode();
                        // The end code is checked before the list, so it stops paging even when a
                        // list comes back with it.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd(); //全部加载结束

                        } else if (mList == null) {
                            mAdapter.loadMoreFail();
                        }
                        // A null list means nothing is added; the footer was ended or failed above.
                        if (mList != null && mList.size() <= 10) {
                            mAdapter.addData(mList);
                            mAdapter.loadMoreComplete(); //本次加载完成
                            // A short page is appended first and then ends paging; for example, 4
                            // rows are added and the end footer follows.
                            if (mList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            // A full page moves numPage on, so the next request asks for the
                            // following page.
                            if (mList.size() == 10) {
                                num++;
                                numPage = num + "";
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        // Shows the retry footer; numPage is unchanged, so a retry asks for the
                        // same page again.
                        mAdapter.loadMoreFail();

                    }

                });
    }


    /**
     * 控制刷新动画
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting runs the change from the view's message queue on the UI thread, after pending
        // layout, so it works both from initData and from network callbacks.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so the new Handler posts
            // onRefresh and its adapter updates to that thread.
            if (intent.getAction().equals("OFFLINE_REFRESH")) {
                //延迟1.5秒
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onRefresh();
                    }
                }, 1500);
            }
        }
    };
}
