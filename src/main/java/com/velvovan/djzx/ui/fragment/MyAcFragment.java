/*
 * Shows the member's activity list in a pull-to-refresh RecyclerView and loads further pages of 10
 * rows as the user scrolls; the list comes from the myMomentsActivity endpoint with state 2 and
 * type 1. onCreate must run before any request because every request sends the memberId it stores.
 * initData wires up the adapter and listeners, shows the spinner and calls onRefresh once.
 * onRefresh rebuilds the list from page 0 and onLoadMoreRequested appends the next page; both use
 * num and numPage to track which page comes next. Tapping a row opens UnionAcInfoActivity for that
 * activity.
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
import com.velvovan.djzx.ui.activity.UnionAcInfoActivity;
import com.velvovan.djzx.ui.adapter.UnionAcAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAcFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds the rows on screen; onRefresh replaces them and onLoadMoreRequested appends to them,
     * so initData creates it before it calls onRefresh for the first time.
     */
    private UnionAcAdapter mAdapter;
    private String memberId;
    /**
     * The value sent as num by the next load-more; it is only assigned when a reply holds exactly
     * 10 rows, so it stays null until the first full page arrives.
     */
    private String numPage;
    /**
     * Counts the full pages received since the last refresh; onRefresh sets it back to 0 and each
     * 10-row page adds one, so two full pages make numPage "2".
     */
    private int num = 0;

    public static MyAcFragment newInstance() {
        return new MyAcFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance and reused by every request.
        memberId = UserLocalData.getMemberId(getContext());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        // Fills mRecyclerView and mRefreshLayout from the inflated view; every other method here
        // touches them, so binding has to come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UnionAcAdapter(null);
        // With false, the adapter replays its item animation each time a row scrolls into view,
        // not only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the user scrolls to the last row, and keeps
        // doing so until loadMoreEnd closes loading.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);//自动加载数据
        // The spinner is turned on before the first request so that onAfter has something to hide
        // when the request finishes.
        onRefresh();

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionAcBean.ResponseBody item = mAdapter.getItem(position);
                // The last argument "1" is passed to the detail screen unchanged;
                // MyAcReleaseFragment passes "my0" or "my1" in the same place.
                UnionAcInfoActivity.runActivity(getContext(), item.getActivityTitle(), item.getActivityManagementId(), "1");
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {//下拉刷新
        // Always asks for page "0" so the list is rebuilt from the start; NO_CACHE makes the
        // request skip OkGo's cache.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("memberId", memberId)
                .params("state", "2")
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        // Reset before the size checks so that paging restarts: a 10-row reply
                        // leaves num at 1 and numPage at "1", and a shorter reply leaves num at 0
                        // and closes load-more.
                        num = 0;
                        // Code "060003" means the server has no rows; the old list is cleared
                        // and the empty view is set.
                        if (code.equals("060003")) {//暂无数据
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // A page shorter than 10 means there are no more rows, so load-more is
                        // closed; a null body skips both checks.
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
                        // onAfter runs after both onSuccess and onError, so the spinner is hidden
                        // whatever the outcome.
                        super.onAfter(s, e);
                        setRefreshing(false);
                    }
                });

    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Sends the page number saved by the last full page; state and type match onRefresh so
        // that the appended rows belong to the same list.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId)
                .params("state", "2")
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        // Checked in order: a no-data code closes load-more, and a missing body or
                        // one longer than 10 rows fails the load and adds nothing.
                        if (code.equals("060003")) {//暂无数据
                            mAdapter.loadMoreEnd();
                        } else if (responseBody == null || responseBody.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // Example with numPage "1": a 10-row reply is appended and num becomes 2,
                        // so numPage is "2"; a 4-row reply is appended and load-more is closed.
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            // Finishes this load so the adapter can ask for the next page; for a
                            // short page, the loadMoreEnd below overrides this.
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
                        // numPage is left unchanged, so the next attempt asks for the same page
                        // again.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posts the change to the refresh layout's message queue so it runs after the current pass;
     * this lets initData call it before the layout is drawn, and it can be called from any thread.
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
