/*
 * Shows a member's points record as a paged, pull-to-refresh list. The member id comes from
 * UserLocalData in onCreate and is sent with every request to Apis.pointsRecord. onRefresh fetches
 * page 0 and replaces the adapter data. onLoadMoreRequested fetches the page in numPage and
 * appends it. Both update the shared num and numPage counters using a page size of 10. initData
 * sets up the list and listeners, shows the spinner and runs the first refresh, whose onAfter
 * hides the spinner.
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
import com.velvovan.djzx.ui.adapter.IntegralHistoryAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.IntegralHistoryBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralObtainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private IntegralHistoryAdapter mAdapter;
    /**
     * Index of the next page; set back to 0 by each refresh and raised after every full page of
     * 10.
     */
    private int num = 0;
    /**
     * num as a string for the load-more request; null until a full page has arrived.
     */
    private String numPage;
    /**
     * Sent as memberId with every request.
     */
    private String mMemberId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so a member id that changes later is used only after the fragment is created
        // again.
        mMemberId = UserLocalData.getMemberId(getActivity());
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
        mAdapter = new IntegralHistoryAdapter(null);
        // With false, the item animation plays each time an item appears, not just the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list reaches
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shown by hand because a direct onRefresh call does not start the layout's own indicator.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        OkGo.post(Apis.pointsRecord)//
                .params("memberId", mMemberId)
                .params("num", 0 + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        IntegralHistoryBean integData = GsonUtil.processJSON(s, IntegralHistoryBean.class);
                        String code = integData.getCode();
                        List<IntegralHistoryBean.ResponseBody> response_body = integData.getResponseBody();
                        // Paging is reset before the checks below, so every refresh counts pages
                        // from the start again.
                        num = 0;
                        // "060003" is treated as the no-data code: the old list is cleared and the
                        // empty view is shown.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(response_body);
                        }
                        // For example, 10 items set num to 1 and numPage to "1", while 6 items end
                        // paging so no load-more follows.
                        if (response_body != null && response_body.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        if (response_body != null && response_body.size() == 10) {
                            num = num + 1;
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
                        // Runs after success or error alike, so the spinner always stops.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page in numPage; after a full refresh page and one more full page, it is
        // "2".
        OkGo.post(Apis.pointsRecord)//
                .params("memberId", mMemberId)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        IntegralHistoryBean integData = GsonUtil.processJSON(s, IntegralHistoryBean.class);
                        String code = integData.getCode();
                        List<IntegralHistoryBean.ResponseBody> response_body = integData.getResponseBody();

                        // The no-data code ends paging. A missing list or one longer than 10 items
                        // fails the load so the footer offers a retry.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (response_body == null || response_body.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // Lists of up to 10 items are appended and the footer is reset; for
                        // example, 10 items advance the page, while 2 items are appended and end
                        // paging.
                        if (response_body != null && response_body.size() <= 10) {
                            mAdapter.addData(response_body);
                            mAdapter.loadMoreComplete();
                            if (response_body.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (response_body.size() == 10) {
                                num = num + 1;
                                numPage = num + "";
                            }
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The footer offers a retry, and because numPage is unchanged, the retry
                        // asks for the same page.
                        mAdapter.loadMoreFail();

                    }

                });
    }

    /**
     * Queued with post so it runs on the UI thread after the view's pending layout work.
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
