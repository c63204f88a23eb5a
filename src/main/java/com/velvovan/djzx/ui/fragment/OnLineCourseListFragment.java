/*
 * Shows a paged list of courses for the id passed in "VIDEO_LIST_ID", fetched from
 * Apis.zgyzCourseDetailList through OkGo, with the JSON of a shared CourseDetail sent as the
 * "data" parameter. onRefresh loads page 1 and replaces the adapter data, and onLoadMoreRequested
 * requests page pageNum and appends the result. Both requests need initData to have created
 * mAdapter and courseDetail first. Tapping a row opens VideoPlayActivity with that row's fields.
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
import com.velvovan.djzx.ui.activity.VideoPlayActivity;
import com.velvovan.djzx.ui.adapter.CourseListAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.CourseListBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineCourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Holds the next page to request: it is copied from the response, then advanced while below
     * allPage. For example, a refresh returning page 1 of 3 leaves 2, loading page 2 leaves 3, and
     * loading page 3 leaves 3 and ends loading.
     */
    private int pageNum;
    private int allPage;
    private int allCount;
    private String id;
    /**
     * One instance is reused by both requests, and each request rewrites all three fields before
     * serialising them.
     */
    private CourseDetail courseDetail;
    private CourseListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("VIDEO_LIST_ID");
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
        // The adapter starts with no data; onRefresh fills it.
        mAdapter = new CourseListAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);

        courseDetail = new CourseDetail();
        // The load-more listener is attached before the first refresh, so the footer is ready when
        // page 1 arrives.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner shows until onAfter turns it off when the request finishes.
        setRefreshing(true);
        onRefresh();


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListBean.ResultBody.DetailListBean bean = OnLineCourseListFragment.this.mAdapter.getItem(position);
                VideoPlayActivity.runActivity(getContext(), bean.getVcode(), bean.getVtitle(), bean.getVcode(), bean.getImageurl());
            }
        });
    }

    @Override
    public void onRefresh() {
        courseDetail.id = id;
        courseDetail.pageNum = 1;
        courseDetail.pageCnt = 10;
        OkGo.get(Apis.zgyzCourseDetailList).params("data", GsonUtil.toJson(courseDetail)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CourseListBean bean = GsonUtil.processJSON(s, CourseListBean.class);
                pageNum = bean.getResultBody().getPageNum();
                allPage = bean.getResultBody().getAllpage();
                allCount = bean.getResultBody().getAllCount();

                List<CourseListBean.ResultBody.DetailListBean> list = bean.getResultBody().getDetaillist();
                // An empty result clears the current list data and shows the empty view.
                if (allCount == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.item_empty_view);
                } else {
                    mAdapter.setNewData(list);
                }
                // When the server reports a single page, load-more is ended at once so the footer
                // never requests page 2.
                if (bean.getResultBody().getAllpage() == 1) {
                    mAdapter.loadMoreEnd();
                }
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
                // OkGo calls onAfter after both success and error, so the spinner stops either
                // way.
                super.onAfter(s, e);
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        courseDetail.id = id;
        // Requests the page that the previous successful response left in pageNum.
        courseDetail.pageNum = pageNum;
        courseDetail.pageCnt = 10;
        OkGo.get(Apis.zgyzCourseDetailList).params("data", GsonUtil.toJson(courseDetail)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CourseListBean listBean = GsonUtil.processJSON(s, CourseListBean.class);
                List<CourseListBean.ResultBody.DetailListBean> list = listBean.getResultBody().getDetaillist();
                mAdapter.addData(list);
                // The current load is completed first and then ended if this was the last page.
                // The comparison uses pageNum before its increment; for example, with allpage 3
                // and pageNum 3, loadMoreEnd fires.
                mAdapter.loadMoreComplete();
                if (listBean.getResultBody().getAllpage() == pageNum) {
                    mAdapter.loadMoreEnd();
                }
                if (pageNum < allPage) {
                    pageNum++;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure pageNum is left unchanged, so the next load-more request fetches the
                // same page again.
                mAdapter.loadMoreFail();
            }
        });
    }



    /**
     * The change is posted to the layout's message queue instead of being applied directly, so it
     * takes effect in order with the layout's own pending work, including when called from
     * initData.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }






    /**
     * Payload for the list request, serialised with GsonUtil.toJson into the "data" query
     * parameter; pageCnt is always set to 10 before sending.
     */
    static class CourseDetail {
        String id;
        int pageNum;
        int pageCnt;
    }

}
