/*
 * Base screen for toolbar lists: onCreate inflates a fixed layout, wires a vertical RecyclerView
 * to the adapter that the subclass builds, and starts the first load by showing the spinner and
 * calling onRefresh directly. Subclasses supply the title and the adapter, and must implement
 * onRefresh and onLoadMoreRequested, which this class takes on through its listener interfaces but
 * leaves abstract. They can reach the list with getRecyclerView and stop the spinner with
 * setRefreshing.
 */
package com.velvovan.djzx.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;

/**
 * 列表页基类：标题栏 + 下拉刷新 + 加载更多，子类提供标题和适配器
 */
public abstract class BaseListActivity<A extends BaseQuickAdapter> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private A mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, true, "");
        ((TextView) findViewById(R.id.title_toolbar)).setText(getToolbarTitle());
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 适配器可能用getRecyclerView()加载头部，所以在控件就绪后创建
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity for load-more callbacks, passing the RecyclerView the adapter is
        // attached to.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // Pull-to-refresh stays off unless a subclass overrides isRefresh to return true; the
        // first load below still runs either way.
        mRefreshLayout.setEnabled(isRefresh());
        mRefreshLayout.setOnRefreshListener(this);
        //首次加载
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 标题栏文字
     */
    public abstract String getToolbarTitle();

    public abstract A createAdapter();

    /**
     * 是否可以下拉刷新
     */
    public boolean isRefresh() {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Posts the change so it runs later on the layout's message queue rather than at once, which
     * lets onCreate call it before the view has been laid out.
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
