/*
 * Shows a member's points-usage records in a pull-to-refresh list that loads ten rows per batch.
 * initData sets up the RecyclerView, adapter and both listeners, then starts the first load by
 * calling onRefresh itself. onRefresh always asks for batch "0" and rebuilds the list, while
 * onLoadMoreRequested appends the batch named by numPage. The two callbacks share num and numPage,
 * which advance only when a full batch of ten arrives. The swipe spinner is driven through
 * setRefreshing and cleared when the refresh request ends.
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
import com.velvovan.djzx.ui.adapter.IntegralUseAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.IntegralUse;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description: 积分使用
 */
public class IntegralUseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initData with no rows; both request callbacks replace or extend its data and
     * drive its load-more footer.
     */
    private IntegralUseAdapter mAdapter;

    /**
     * Batch number sent as the "num" parameter on load-more; it is set only after a full batch of
     * ten, as the text form of num.
     */
    private String numPage;
    /**
     * Count of full batches received since the last refresh; onRefresh resets it to 0 before
     * counting.
     */
    private int num = 0;
    private String mMemberId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so every request from this fragment uses the same member id; the same id
        // is also handed to the adapter.
        mMemberId = UserLocalData.getMemberId(getActivity());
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
        // Starts with null data; rows arrive through setNewData in the refresh callback.
        mAdapter = new IntegralUseAdapter(null, mMemberId);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The spinner is shown by hand because calling onRefresh directly does not go through the
        // swipe gesture.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh() {

        OkGo.post(Apis.useIntegrationList)
                .params("memberId", mMemberId)
                .params("num", "0")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        IntegralUse integralUse = GsonUtil.processJSON(s, IntegralUse.class);
                        String code = integralUse.getCode();
                        List<IntegralUse.ResponseBody> responseBody = integralUse.getResponseBody();
                        //刷新时将num置为0
                        num = 0;
                        // For this response code the previous rows are dropped and the empty-view
                        // layout is shown in place of the list.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // Fewer than ten rows means no further batch exists, so the load-more
                        // footer is put in its end state and no load-more request follows.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // Exactly ten rows may mean more exist: num goes from 0 to 1 and numPage
                        // becomes "1", the batch the next load-more asks for.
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
                        // Runs after success or error, so the spinner stops once the refresh
                        // request ends either way.
                        setRefreshing(false);
                    }
                });
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Sends the batch number stored by the last full response; after a refresh of ten rows and
        // one more full batch, numPage is "2".
        OkGo.post(Apis.useIntegrationList)
                .params("memberId", mMemberId)
                .params("num", numPage)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        IntegralUse integralUse = GsonUtil.processJSON(s, IntegralUse.class);
                        String code = integralUse.getCode();
                        List<IntegralUse.ResponseBody> responseBody = integralUse.getResponseBody();
                        // This code ends paging; the row-count checks below still run on whatever
                        // list came with it.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            // loadMoreComplete clears the loading state first so loadMoreEnd below
                            // can then mark the end; a partial batch of, say, 4 rows is still
                            // added before paging stops.
                            mAdapter.loadMoreComplete();
                            if (responseBody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            // Only a full batch advances num, so a short final batch leaves
                            // numPage unchanged.
                            if (responseBody.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Puts the footer in its failed state; numPage is untouched, so a retry
                        // asks for the same batch.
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
        // Posting the change through the view's message queue runs it on the UI thread after work
        // already queued there, instead of inside the caller.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
