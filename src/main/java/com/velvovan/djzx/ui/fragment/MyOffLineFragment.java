/*
 * Lists the member's offline activities in a pull-to-refresh RecyclerView that loads 10 rows at a
 * time; they come from the myMomentsActivity endpoint with type 3 and the state given by the
 * "stateCode" argument. onCreate must run first because both requests and the click handler read
 * memberId and stateCode. initData sets up the adapter and listeners and starts onRefresh, which
 * rebuilds the list from page 0. onLoadMoreRequested appends the page held in numPage, and both
 * methods use num and numPage. Tapping a row opens OffLineInfoActivity, flagged as the member's
 * own activity only when stateCode is "1".
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.OffLineInfoActivity;
import com.velvovan.djzx.ui.adapter.OffLineAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.OffLineBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyOffLineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Filled only by the request callbacks: setNewData on refresh and addData on load-more.
     */
    private OffLineAdapter mAdapter;
    private String memberId;
    /**
     * The page number sent by the next load-more; it is set only when a reply has exactly 10 rows.
     */
    private String numPage;
    /**
     * Sent as the state parameter of every request and checked on each click; whoever creates this
     * fragment must put it in the arguments.
     */
    private String stateCode;
    /**
     * Counts the full pages received since the last refresh, where it is reset to 0.
     */
    private int num = 0;

    public static MyOffLineFragment newInstance() {
        return new MyOffLineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = UserLocalData.getMemberId(getContext());
        // Arguments must be set before this line; a missing key leaves stateCode null, and then
        // every click takes the else branch.
        stateCode = getArguments().getString("stateCode");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OffLineAdapter(null);
        // With false, the item animation replays each time a row scrolls back into view.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested at the end of the list until loadMoreEnd closes
        // loading.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);
        onRefresh();
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineBean.OffLine item = mAdapter.getItem(position);
                // Only "1" opens the detail screen with the IS_MY_OFFLINE_AC mode; every other
                // state opens it with an empty mode.
                if ("1".equals(stateCode)) {
                    OffLineInfoActivity.runActivity(getContext(), item.getActivityManagementId(), "IS_MY_OFFLINE_AC");
                } else {
                    OffLineInfoActivity.runActivity(getContext(), item.getActivityManagementId(), "");
                }
            }
        });
    }


    //下拉刷新
    @Override
    public void onRefresh() {//下拉刷新
        // Type "3" and stateCode pick the list, num "0" restarts it, and NO_CACHE always asks the
        // server.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("memberId", memberId)
                .params("state", stateCode)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineBean offLineBean = GsonUtil.processJSON(s, OffLineBean.class);
                        List<OffLineBean.OffLine> responseBody = offLineBean.getResponseBody();
                        String code = offLineBean.getCode();
                        // Reset before the size checks: a 10-row reply gives num 1 and numPage
                        // "1", and a shorter reply closes load-more with num left at 0.
                        num = 0;
                        // Code "060003" means the server has no rows; the old list is cleared
                        // and the empty view is set.
                        if (code.equals("060003")) {//暂无数据
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // A null body skips both checks.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        if (responseBody != null && responseBody.size() == 10) {
                            num++;
                            numPage = num + "";
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Called after both success and error, so the spinner stops either way;
                        // onError itself adds nothing.
                        setRefreshing(false);
                    }
                });

    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Sends the same parameters as onRefresh except num, so the appended rows come from the
        // same list.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId)
                .params("state", stateCode)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineBean offLineBean = GsonUtil.processJSON(s, OffLineBean.class);
                        List<OffLineBean.OffLine> responseBody = offLineBean.getResponseBody();
                        String code = offLineBean.getCode();
                        // Checked in order: a no-data code closes load-more, and a null body or
                        // one longer than 10 rows fails the load and appends nothing.
                        if (code.equals("060003")) {//暂无数据
                            mAdapter.loadMoreEnd();
                        } else if (responseBody == null || responseBody.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // Example with numPage "1": a 10-row reply is appended and num becomes 2,
                        // so numPage is "2"; a 3-row reply is appended and load-more closes.
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            // Ends this load so the adapter can ask again; the loadMoreEnd below
                            // overrides this for a short page.
                            mAdapter.loadMoreComplete();
                            if (responseBody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (responseBody.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // numPage stays unchanged, so a retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posting defers the spinner change to the layout's message queue, so initData can call it
     * before the view is drawn.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
