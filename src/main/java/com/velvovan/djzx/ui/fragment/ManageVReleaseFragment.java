/*
 * Lists the volunteer activities this user published, ten per page, with pull-to-refresh and
 * load-more. Both requests post to Apis.myMomentsActivity with the stored member id, state "1" and
 * type "2", and differ only in the num paging parameter. onRefresh always fetches num "0",
 * replaces the adapter data and resets the page counter. onLoadMoreRequested sends the counter and
 * appends the rows it gets back. num and its string copy numPage are shared by both callbacks and
 * advance only when a response carries exactly ten items.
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
import com.velvovan.djzx.ui.adapter.ManageRAdapter;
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
 * description:我管理的，我发布的志愿活动
 */
public class ManageVReleaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private ManageRAdapter mAdapter;

    /**
     * Read once in onCreate, before initData issues the first request, and sent with every page
     * request.
     */
    private String memberId;//用户ID
    /**
     * String form of num, sent as the num parameter by load-more; it stays null until some
     * response returns a full page of ten.
     */
    private String numPage;//次数（相当于第几页）
    /**
     * Count of full pages received since the last refresh. Example: a refresh returning 10 rows
     * sets it to 1, a load-more returning 10 makes it 2, and a page of 7 leaves it unchanged and
     * ends loading.
     */
    private int num = 0;//次数（相当于第几页）

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mAdapter = new ManageRAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // onRefresh does not show the indicator itself, so the spinner is switched on before the
        // first page is requested directly.
        setRefreshing(true);
        onRefresh();

        // "my0" 是发布者打开详情，可查看报名名单
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's title and activity id are passed to the details screen.
                UnionAcBean.ResponseBody responseBody = mAdapter.getItem(position);
                UnionAcInfoActivity.runActivity(ManageVReleaseFragment.this.getContext(), responseBody.getActivityTitle(), responseBody.getActivityManagementId(), "my0");
            }
        });
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh() {
        // state "1" 我发布的，type "2" 志愿活动
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("memberId", memberId)
                .params("state", "1")
                .params("type", "2")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        // Resetting before counting makes a refresh restart paging at the first
                        // page, however far load-more had gone.
                        num = 0;//刷新时将num置为0
                        // Response code 060003 clears the rows and installs the empty layout; any
                        // other code shows whatever list came back.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // Fewer than ten rows means this is the only page, so the load-more footer
                        // is closed.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // A full page of ten means the next load-more will request page 1.
                        if (responseBody != null && responseBody.size() == 10) {
                            num++;
                            numPage = num + "";
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs once the request finishes, on success or error, so the
                        // spinner stops either way.
                        setRefreshing(false);
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        OkGo.post(Apis.myMomentsActivity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId)
                .params("state", "1")
                .params("type", "2")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnionAcBean unionAcBean = GsonUtil.processJSON(s, UnionAcBean.class);
                        List<UnionAcBean.ResponseBody> responseBody = unionAcBean.getResponseBody();
                        String code = unionAcBean.getCode();
                        // This code ends load-more; if a list also came back, it is still handled
                        // below.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Rows are appended only when a body is present. loadMoreComplete resets
                        // the footer, then a short page closes it and a full page advances the
                        // counter.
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
                        // Marks the footer as failed so loading can be triggered again; the
                        // counter is unchanged, so a retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 刷新状态
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the layout's message queue, so it also takes effect when
        // called during setup before the view has been laid out.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
