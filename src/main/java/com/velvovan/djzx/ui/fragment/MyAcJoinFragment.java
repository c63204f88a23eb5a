/*
 * Inflates the shared swipe-refresh list layout, binds its views and reads the member id when the
 * fragment is created. initData, onRefresh and onLoadMoreRequested have empty bodies, so no
 * adapter or listener is attached and no request is sent.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.utils.UserLocalData;

/**
 * @desc: 我参加的活动
 */

public class MyAcJoinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private String memberId;
    private String numPage;
    private int num = 0;

    public static MyAcJoinFragment newInstance() {
        return new MyAcJoinFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once when the fragment is created, through the same local-data helper the other
        // list fragments use.
        memberId = UserLocalData.getMemberId(getContext());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        // Fills mRecyclerView and mRefreshLayout from the inflated view; setRefreshing needs
        // mRefreshLayout to be bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Defers the spinner change to the layout's message queue, so it runs after the current pass
     * instead of during it.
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
