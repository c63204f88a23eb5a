/*
 * Shows a paged list of job guidance items from Apis.getInfoList for one fixed category, ten rows
 * per page. The first load and pull-to-refresh both go through onRefresh, which reloads page 1,
 * replaces the adapter data and works out allPage from the server's total. onLoadMoreRequested
 * then fetches pageNum and appends the rows. pageNum, allPage and allCount are shared by both
 * callbacks, so load-more depends on a successful refresh to know the page count.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.ZjgAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ZjgBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ClassName JobGuidanceActivity
 */

public class JobGuidanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private ZjgAdapter mAdapter;
    /**
     * Next page index that onLoadMoreRequested will request; a refresh resets it to 1 and then
     * moves it to 2 when more than one page exists.
     */
    private int pageNum = 1;
    private int allPage;
    private int allCount;
    /**
     * Set once an empty result has installed the empty view; after that, a zero total takes the
     * else branch and hands the rows straight to the adapter.
     */
    private boolean isOnly=false;

    public static void runActivity(Context context) {
        context.startActivity(new Intent(context, JobGuidanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("就业指导");
        initData();
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new ZjgAdapter(null);
        // Lets the item animation run each time a row comes into view, not only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Registers this activity to be called when the list is scrolled to its end; the recycler
        // view is passed so the adapter can watch it.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is switched on by hand because calling onRefresh directly does not start the
        // layout's own indicator.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always requests page 1 with NO_CACHE, so a refresh shows fresh server data.
        OkGo.<String>get(Apis.getInfoList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CategoryNum", "002004004")
                .params("pageIndex", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ZjgBean bean = GsonUtil.processJSON(body, ZjgBean.class);
                        List<ZjgBean.RowsBean> rows = bean.getRows();
                        // Paging restarts from the first page whatever the previous position was.
                        pageNum = 1;
                        allCount = bean.getTotal();
                        if (allCount == 0&&!isOnly) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                            isOnly=true;
                        } else {
                            mAdapter.setNewData(rows);
                        }
                        // Rounds the total up to whole pages of ten: a total of 25 gives 25 / 10 +
                        // 1 = 3 pages, while a total of 20 gives exactly 2.
                        if (allCount % 10 == 0) {
                            allPage = allCount / 10;
                        } else {
                            allPage = allCount / 10 + 1;
                        }
                        // With ten rows or fewer everything is already shown, so the load-more
                        // footer is closed right away.
                        if (allCount <= 10)
                            mAdapter.loadMoreEnd();
                        // Points pageNum at the next page to load: with 3 pages it becomes 2, and
                        // with 1 page it stays 1.
                        if (pageNum < allPage)
                            pageNum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the spinner is switched
                        // off here in either case.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>get(Apis.getInfoList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CategoryNum", "002004004")
                .params("pageIndex", pageNum)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ZjgBean bean = GsonUtil.processJSON(body, ZjgBean.class);
                        List<ZjgBean.RowsBean> rows = bean.getRows();
                        mAdapter.addData(rows);
                        mAdapter.loadMoreComplete();
                        // When the page just appended equals allPage the footer is closed; with 3
                        // pages this happens after page 3 is loaded, and pageNum then stays at 3.
                        if (allPage == pageNum) {
                            mAdapter.loadMoreEnd();
                        }
                        if (pageNum < allPage)
                            pageNum++;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the retry footer; pageNum was not advanced, so a retry asks for
                        // the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posting the change onto the layout's message queue defers it until the view can handle it,
     * which lets the spinner appear when this is called during onCreate.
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
