/*
 * Lists job-guidance articles in a pull-to-refresh list that loads further pages as the user
 * scrolls. onCreate fixes the request URL, then initData wires the adapter and listeners and
 * starts the first load by calling onRefresh directly. onRefresh always fetches page 1 and
 * replaces the list, while onLoadMoreRequested appends the page held in pageNum. Both read pageNum
 * and allPage, which only onRefresh sets from the server's totals. Both advance pageNum after a
 * successful response, so it names the next page to request.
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
import com.velvovan.djzx.ui.adapter.ZjyzJobGuidanceAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ArticleModel;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 就业指导列表
 */

public class ZgyzJobGuidanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Next page to request; it is set from the server on refresh and bumped after each successful
     * load while it is below allPage.
     */
    private int pageNum = 1;
    private ZjyzJobGuidanceAdapter mAdapter;

    private String url;

    private int allPage;
    private int allCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);

        // A fixed query suffix is appended to the base list address here; each request adds its
        // own pageNum parameter on top.
        url = Apis.zgyzVideoList + "2&type=&spec=";

        initView();
    }

    public static void runActivity(Context context) {
        context.startActivity(new Intent(context, ZgyzJobGuidanceActivity.class));
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("就业指导");

        initData();
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ZjyzJobGuidanceAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView); //启动加载更多

        // The spinner is switched on by hand because calling onRefresh directly, unlike a swipe
        // gesture, does not show it.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 加载数据
     */
    @Override
    public void onRefresh() {
        OkGo.<String>get(url)
                .params("pageNum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ArticleModel bean = GsonUtil.processJSON(s, ArticleModel.class);
                        List<ArticleModel.Article> list = bean.resultBody.messageList;
                        pageNum = bean.resultBody.pageNum;
                        allPage = bean.resultBody.allPage;
                        allCount = bean.resultBody.allCount;

                        // When allCount is 0, the old list data is cleared and the empty view is
                        // shown.
                        if (allCount == 0) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(list);
                        }

                        // A single page means there is nothing more to load, so the footer is put
                        // in its end state straight away.
                        if (bean.resultBody.allPage == 1) {
                            mAdapter.loadMoreEnd();
                        }
                        // Example: the response says pageNum 1 and allPage 3, so pageNum becomes 2
                        // and the next load-more asks for page 2.
                        if (pageNum < allPage) {
                            pageNum++;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs once the request has finished, so the spinner stops whether the
                        // refresh succeeded or failed.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>get(url)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ArticleModel bean = GsonUtil.processJSON(s, ArticleModel.class);
                        List<ArticleModel.Article> list = bean.resultBody.messageList;

                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();

                        // Continuing the example: page 2 returns and 3 is not 2, so pageNum rises
                        // to 3. Page 3 then matches allPage and ends loading, and pageNum stays 3
                        // because it is no longer below allPage.
                        if (bean.resultBody.allPage == pageNum) {
                            mAdapter.loadMoreEnd();
                        }
                        if (pageNum < allPage) {
                            pageNum++;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The footer shows its failed state, and pageNum was not advanced, so a
                        // retry asks for the same page again.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted to the layout's message queue so the change applies once the view is ready, since
        // initData calls this during onCreate.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
