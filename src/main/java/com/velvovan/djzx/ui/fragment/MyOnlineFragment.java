/*
 * Shows the current member's moments from Apis.myMoments as a pull-to-refresh list that pages ten
 * rows at a time. A refresh asks for page "0" and replaces the list. Load-more asks for numPage
 * and appends the result. A page of exactly ten rows advances num and numPage. A shorter page ends
 * load-more. initData wires the views and starts the first refresh, and the memberId read in
 * onCreate is sent with every request.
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
import com.velvovan.djzx.ui.adapter.MyOnLineShowAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.OnLineShowBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyOnlineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private MyOnLineShowAdapter mAdapter;
    private String memberId;
    /**
     * String form of num sent as the "num" parameter on load-more; it is only assigned after a
     * page of exactly ten rows arrives.
     */
    private String numPage;
    /**
     * Next page index; reset to 0 on every successful refresh response and incremented once per
     * full page.
     */
    private int num = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = UserLocalData.getMemberId(getContext());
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
        mAdapter = new MyOnLineShowAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Setting the spinner in code does not fire the refresh listener, so onRefresh is also
        // called directly to load the first page.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        PostRequest request = OkGo.post(Apis.myMoments)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("num", 0 + "");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OnLineShowBean onLineShowBean = GsonUtil.processJSON(s, OnLineShowBean.class);
                List<OnLineShowBean.OnLineShow> response_body = onLineShowBean.getResponseBody();
                String code = onLineShowBean.getCode();
                num = 0;
                // "060003" is treated as "no data": the existing list is cleared and the empty
                // view is shown.
                if (code.equals("060003")) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.item_empty_view);
                } else {
                    // Replaces all rows, which also discards anything appended by earlier
                    // load-more calls.
                    mAdapter.setNewData(response_body);
                }
                // Example: a first page of 7 rows ends load-more. A page of 10 sets num to 1 and
                // numPage to "1", so the next load-more asks for page 1.
                if (response_body != null && response_body.size() < 10) {
                    mAdapter.loadMoreEnd();
                }
                if (response_body != null && response_body.size() == 10) {
                    num++;
                    numPage = "" + num;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both success and error, so the spinner stops whichever way
                // the request ends.
                setRefreshing(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        PostRequest request = OkGo.post(Apis.myMoments)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("num", numPage);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OnLineShowBean onLineShowBean = GsonUtil.processJSON(s, OnLineShowBean.class);
                List<OnLineShowBean.OnLineShow> response_body = onLineShowBean.getResponseBody();
                String code = onLineShowBean.getCode();
                // "060003" ends paging. Otherwise a missing body, or one larger than a page, marks
                // the load as failed so the footer offers a retry.
                if (code.equals("060003")) {
                    mAdapter.loadMoreEnd();
                } else if (response_body == null || response_body.size() > 10) {
                    mAdapter.loadMoreFail();
                }
                // A page of ten or fewer rows is appended.
                if (response_body != null && response_body.size() <= 10) {
                    mAdapter.addData(response_body);
                    mAdapter.loadMoreComplete();
                    if (response_body.size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    // Example: with num at 1, a full page sets num to 2 and numPage to "2" for the
                    // next request.
                    if (response_body.size() == 10) {
                        num++;
                        numPage = "" + num;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The change is posted to the view's queue so it runs on the UI thread after pending layout
     * work. This lets the spinner show even when called from initData.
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
