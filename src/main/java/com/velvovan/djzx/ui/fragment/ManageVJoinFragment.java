/*
 * Lists activity records for the stored member from the myMomentsActivity endpoint, with state and
 * type both sent as "2", ten rows per batch. initData builds the list, starts the first refresh
 * and registers a click handler that opens the detail activity for the tapped row. onRefresh
 * always requests batch "0" and replaces the rows. onLoadMoreRequested sends numPage and appends
 * the result, and both share num and numPage, which move forward only on a full batch. Both
 * requests skip the cache, and the refresh spinner is controlled through setRefreshing.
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

/**
 * description:我管理的，我加入的
 */
public class ManageVJoinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Starts empty; refresh replaces its rows, load-more appends, and item clicks read rows from
     * it by position.
     */
    private UnionAcAdapter mAdapter;

    private String memberId;//用户ID
    /**
     * Text form of num sent on load-more; set only once a full batch of ten has arrived.
     */
    private String numPage;//次数（相当于第几页）
    /**
     * Counts full batches since the last refresh, e.g. 0 right after reset and 1 after a refresh
     * that returned ten rows.
     */
    private int num = 0;//次数（相当于第几页）

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused for every request this fragment sends.
        memberId = UserLocalData.getMemberId(getContext());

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
        mAdapter = new UnionAcAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The spinner is set by hand since onRefresh is called directly, not from a swipe.
        setRefreshing(true);
        onRefresh();

        // The position indexes the adapter's current data, so a click maps to a row from the
        // latest refresh or an appended batch.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionAcBean.ResponseBody responseBody = mAdapter.getItem(position);
                // Opens the detail screen with the row's title and id; the trailing "2" is passed
                // through as given.
                UnionAcInfoActivity.runActivity(ManageVJoinFragment.this.getContext(), responseBody.getActivityTitle(), responseBody.getActivityManagementId(), "2");
            }
        });
    }


    /**
     * 下拉
     */
    @Override
    public void onRefresh() {

        // Always requests batch "0" with caching off, so a refresh starts over from the network.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("memberId", memberId)
                .params("state", "2")
                .params("type", "2")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        num = 0;//刷新时将num置为0
                        // "060003" means no records: the old rows are cleared and the empty view is
                        // shown.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // A short batch means no more rows exist, so the footer switches to its
                        // end state.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // A full batch moves num from 0 to 1, so the next load-more asks for "1".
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
                        // Runs after success or error, so the spinner stops either way.
                        setRefreshing(false);
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Sends the batch number stored by the last full response.
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId)
                .params("state", "2")
                .params("type", "2")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        // This code ends paging outright; otherwise a missing list or one longer
                        // than ten rows is treated as a failed load, so the footer offers a retry.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (responseBody == null || responseBody.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // A valid batch is appended and its loading state cleared before the end
                        // check; e.g. 4 rows are shown and then paging ends, while 10 rows move
                        // num from 1 to 2 and numPage to "2".
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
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
                        // num and numPage stay unchanged, so a retry asks for the same batch.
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
        // Posting runs the change on the UI thread after work already queued on the view.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
