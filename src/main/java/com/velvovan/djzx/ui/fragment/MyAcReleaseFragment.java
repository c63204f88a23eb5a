/*
 * Lists the volunteer activities the member released or joined, chosen by the "MyCode" argument,
 * in a pull-to-refresh RecyclerView that loads 10 rows at a time. onCreate picks url and reads
 * memberId, and both requests and the item click depend on it having run first. initData builds
 * the adapter, shows the spinner and starts onRefresh. onRefresh rebuilds the list from page 0,
 * and onLoadMoreRequested appends the page held in numPage; both use num and numPage to track
 * paging. Unlike the other lists here, the requests send only memberId and num.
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
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc: 我发布或参加的志愿活动（由 MyCode 决定）
 */

public class MyAcReleaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private UnionAcAdapter mAdapter;

    private String memberId;
    private String numPage;
    /**
     * Counts the full pages received since the last refresh; numPage is its string form and is
     * sent by the next load-more.
     */
    private int num = 0;
    /**
     * Picks the endpoint in onCreate and is also added to the detail screen's mode string when a
     * row is clicked.
     */
    private String myCode;
    /**
     * Chosen once in onCreate and reused by both requests.
     */
    private String url;

    public static MyAcReleaseFragment newInstance() {
        return new MyAcReleaseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as MyAcTabFragment does with "0" or "1"; a fragment
        // created without arguments fails on this line.
        myCode = getArguments().getString("MyCode");
        memberId = UserLocalData.getMemberId(getContext());
        // Only "0" picks the released list; any other value, including null, picks the joined
        // list.
        if ("0".equals(myCode)) {
            url = Apis.myReleasedVolunteerActivities;
        } else {
            url = Apis.myJoinVolunteerActivities;
        }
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
        mAdapter = new UnionAcAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is shown first and then the first load starts; onAfter hides the spinner
        // whatever the outcome.
        setRefreshing(true);
        onRefresh();
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionAcBean.ResponseBody item = mAdapter.getItem(position);
                // The mode is "my" plus myCode: "my0" from the released tab and "my1" from the
                // joined tab.
                UnionAcInfoActivity.runActivity(getContext(), item.getActivityTitle(), item.getActivityManagementId(), "my" + myCode);
            }
        });
    }


    //下拉刷新
    @Override
    public void onRefresh() {//下拉刷新
        // Page "0" restarts the list; no cache mode, state or type is sent.
        OkGo.post(url)
                .params("memberId", memberId)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        // Reset before the size checks: a 10-row reply sets num to 1 and numPage
                        // to "1", and a shorter reply closes load-more with num left at 0.
                        num = 0;
                        // Code "060003" means the server has no rows; the old list is cleared
                        // and the empty view is set.
                        if (unionAcBean.getCode().equals("060003")) {//暂无数据
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // A null body skips both checks; the setNewData above has already cleared
                        // or filled the list.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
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
                        // Runs after both success and error, so the spinner always stops.
                        setRefreshing(false);
                    }
                });
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Sends numPage, the count saved by the last 10-row reply; it is null if no full page has
        // arrived yet.
        OkGo.post(url)
                .params("memberId", memberId)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        // A no-data code closes load-more, and a missing or oversized body fails
                        // the load; in either case nothing is appended.
                        if (unionAcBean.getCode().equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (responseBody == null || responseBody.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // Example with numPage "2": a 10-row reply is appended and numPage becomes
                        // "3"; a 7-row reply is appended and load-more closes.
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            // Lets the adapter ask for another page; the loadMoreEnd below
                            // overrides this when the page is short.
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
                        // numPage is not changed, so the next attempt asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posting to the layout's queue delays the change until after the current pass, which lets
     * initData call it before the layout is drawn.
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
