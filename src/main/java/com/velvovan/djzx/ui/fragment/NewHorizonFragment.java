/*
 * Shows items from Apis.imageEventList3 for one "type" as a pull-to-refresh list paged ten rows at
 * a time. The type comes from the "NH_ID" argument. Refresh requests page "0" and replaces the
 * rows. Load-more requests numPage and appends the result. Only a page of exactly ten rows moves
 * num and numPage forward. initData builds the views and triggers the first refresh itself.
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
import com.velvovan.djzx.ui.adapter.NewHorizonAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHorizonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private NewHorizonAdapter mAdapter;

    private int num = 0;
    /**
     * Page index as a string for the "num" parameter; set only after a page of exactly ten rows.
     */
    private String numPage;
    /**
     * Category sent as the "type" parameter on both refresh and load-more.
     */
    private String nh_id;

    public NewHorizonFragment() {
    }

    /**
     * Returns a fragment with no arguments. The caller must attach a bundle holding "NH_ID" before
     * the fragment is created, because onCreate reads getArguments() without a check.
     */
    public static NewHorizonFragment newInstance() {
        NewHorizonFragment fragment = new NewHorizonFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nh_id = getArguments().getString("NH_ID");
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
        mAdapter = new NewHorizonAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);
        // Programmatic setRefreshing does not call the listener, so the first page is requested
        // explicitly.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        PostRequest request = OkGo.post(Apis.imageEventList3)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", 0 + "")
                .params("type", nh_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                List<InformationBean.Information> response_body = informationBean.responsebody;
                String code = informationBean.code;
                // Paging restarts from zero whenever a refresh response arrives, matching the "0"
                // page just requested.
                num = 0;
                // "060003" clears the rows currently shown and shows the empty view.
                if (code.equals("060003")) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.item_empty_view);
                } else {
                    mAdapter.setNewData(response_body);
                }
                // Fewer than ten rows means this was the last page, so the load-more footer is
                // switched to its end state.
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
                // Runs after success or error, so the spinner is hidden in both cases.
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        PostRequest request = OkGo.post(Apis.imageEventList3)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("type", nh_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                List<InformationBean.Information> response_body = informationBean.responsebody;
                String code = informationBean.code;
                // This only ends paging. A non-null body of ten or fewer rows that arrives with
                // this code is still appended by the block below.
                if (code.equals("060003")) {
                    mAdapter.loadMoreEnd();
                }
                if (response_body != null && response_body.size() <= 10) {
                    mAdapter.addData(response_body);
                    mAdapter.loadMoreComplete();
                    if (response_body.size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    // Example: after pages 0 and 1 both came back full, num is 2 and the next
                    // request sends "2".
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
     * Posting defers the spinner change until the layout has processed its queue on the UI thread,
     * so calls made during initData take effect.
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
