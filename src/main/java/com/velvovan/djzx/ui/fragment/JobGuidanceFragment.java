/*
 * Lists articles of one fixed category with pull-to-refresh and page-by-page loading, ten per
 * page. initData sets up the list and triggers the first onRefresh, which always fetches page 1,
 * records the server's total and derives the page count from it. onLoadMoreRequested then fetches
 * the page held in pageNum and appends it. Both callbacks share pageNum, allPage and the adapter,
 * and pageNum points at the next page to request. Caching is turned off on both requests, so every
 * load comes from the network.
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
import com.velvovan.djzx.ui.adapter.ZjgAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ZjgBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:就业指导
 */

public class JobGuidanceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Starts empty; refresh replaces its rows and load-more appends to them.
     */
    private ZjgAdapter mAdapter;

    /**
     * One-based index of the next page to fetch; refresh resets it to 1 and moves it to 2 when a
     * second page exists.
     */
    private int pageNum = 1; //第几页
    /**
     * Total row count reported by the last refresh; allPage is derived from it.
     */
    private int allCount;
    /**
     * Number of ten-row pages, rounded up from allCount.
     */
    private int allPage;  //多少页
    /**
     * Set after the first zero-total response, so the empty-view branch in onRefresh runs at most
     * once per fragment instance; later zero totals go through setNewData(rows).
     */
    private boolean isOnly = false;

    /**
     * Factory taking no arguments; the fragment needs no state beyond its own fields.
     */
    public static JobGuidanceFragment newInstance() {
        return new JobGuidanceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ZjgAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The spinner is shown by hand because onRefresh is called directly, not by a swipe.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Category code and page size are the same on both requests; only pageIndex differs
        // between refresh and load-more.
        OkGo.get(Apis.getInfoList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CategoryNum", "002004004")
                .params("pageIndex", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZjgBean zjgBean = GsonUtil.processJSON(s, ZjgBean.class);
                        List<ZjgBean.RowsBean> rows = zjgBean.getRows();
                        // Reset before anything else so a refresh always restarts paging from the
                        // first page.
                        pageNum = 1;
                        allCount = zjgBean.getTotal();
                        if (allCount == 0 && !isOnly) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                            isOnly = true;
                        } else {
                            mAdapter.setNewData(rows);
                        }
                        // Rounds up: allCount 23 gives 23 % 10 = 3, so allPage = 2 + 1 = 3;
                        // allCount 30 gives 3 and allCount 0 gives 0.
                        if (allCount % 10 == 0) {
                            allPage = allCount / 10;
                        } else {
                            allPage = allCount / 10 + 1;
                        }
                        // Ten rows or fewer fit on the page just shown, so the footer goes
                        // straight to its end state.
                        if (allCount <= 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // With 23 rows this moves pageNum from 1 to 2; with 10 or fewer rows it
                        // stays at 1.
                        if (pageNum < allPage) {
                            pageNum++;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after success or error, so the spinner always stops.
                        setRefreshing(false);
                    }
                });

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        OkGo.get(Apis.getInfoList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CategoryNum", "002004004")
                .params("pageIndex", pageNum)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZjgBean zjgBean = GsonUtil.processJSON(s, ZjgBean.class);
                        List<ZjgBean.RowsBean> rows = zjgBean.getRows();
                        // Rows are appended before the end check, so the last page is shown before
                        // paging stops.
                        mAdapter.addData(rows);
                        mAdapter.loadMoreComplete();
                        // pageNum still equals the page just loaded; with allPage 3, loading page
                        // 2 only advances pageNum to 3, and loading page 3 matches and ends
                        // paging.
                        if (allPage == pageNum) {
                            mAdapter.loadMoreEnd();
                        }
                        if (pageNum < allPage) {
                            pageNum++;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // pageNum was not advanced, so the failed footer lets the same page be
                        // requested again.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 刷新状态
     *
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Posts the change through the view's message queue so it runs on the UI thread after work
        // already queued there.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

}
