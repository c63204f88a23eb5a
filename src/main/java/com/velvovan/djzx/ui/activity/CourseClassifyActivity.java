/*
 * Shows a two-column, paged list of online courses for one category, whose title and type come
 * from the launching intent. onCreate reads the extras, initView sets the toolbar title, and
 * initData wires the grid, adapter and listeners before calling onRefresh once to load the first
 * page. Pull-to-refresh always requests page "0" and replaces the list. Scrolling to the end calls
 * onLoadMoreRequested, which requests the page held in numPage and appends the result. Pages hold
 * 10 items: a full page advances num, and a shorter page ends loading.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.OnLineCourseDAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.OnlineCourseListBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseClassifyActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra keys written by runActivity and read back in onCreate; both sides must use the
     * same constant.
     */
    public static final String CLASSIFY_TITLE = "classifyTitle";
    public static final String CLASSIFY_TYPE = "classifyType";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title_toolbar) TextView mTitle;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private OnLineCourseDAdapter mAdapter;

    // 当前加载页
    private int num = 0;
    /**
     * Page number sent by onLoadMoreRequested, kept as a string copy of num; it stays null until a
     * response returns exactly 10 items.
     */
    private String numPage;
    private String classifyTitle;
    private String classifyType;

    /**
     * Starts the screen with the category's display title and the type value that is sent as the
     * "type" parameter on every list request.
     */
    public static void runActivity(Context context, String classifyTitle, String classifyType) {
        Intent intent = new Intent(context, CourseClassifyActivity.class);
        intent.putExtra(CLASSIFY_TITLE, classifyTitle);
        intent.putExtra(CLASSIFY_TYPE, classifyType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        classifyTitle = getIntent().getStringExtra(CLASSIFY_TITLE);
        classifyType = getIntent().getStringExtra(CLASSIFY_TYPE);
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(classifyTitle);
        initData();
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new OnLineCourseDAdapter(null);
        // With isFirstOnly(false) the adapter plays its item animation every time an item is
        // shown, not only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shows the spinner by hand, because this first load is started in code rather than by a
        // swipe.
        setRefreshing(true);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always asks for page "0", so a refresh discards whatever was paged in before.
        OkGo.post(Apis.onlineCourseList).params("num", "0").params("type", classifyType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnlineCourseListBean bean = GsonUtil.processJSON(s, OnlineCourseListBean.class);
                        String code = bean.getCode();
                        List<OnlineCourseListBean.ResponseBody> courseList = bean.getResponseBody();

                        // "060003" is treated as no data: the old items are cleared and the empty
                        // view is shown.
                        if(code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(courseList);
                        }

                        // Fewer than 10 items means this is the last page, so load-more is closed;
                        // for example, 7 items are shown and no further request is made.
                        if(courseList != null && courseList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }

                        // After a full page, num is reset and bumped to 1 and numPage becomes "1",
                        // so the next load-more asks for the second page however far earlier
                        // paging had gone.
                        if (courseList != null && courseList.size() == 10) {
                            // 刷新从第 0 页重新计数
                            num = 0;
                            num++;
                            numPage = "" + num;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    // onAfter runs after both success and error, so the spinner is hidden in
                    // either case.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        setRefreshing(false);
                    }

                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends numPage, which is "1" after a refresh and goes up by one for each further full
        // page.
        OkGo.post(Apis.onlineCourseList).params("num", numPage).params("type", classifyType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnlineCourseListBean bean = GsonUtil.processJSON(s, OnlineCourseListBean.class);
                        String code = bean.getCode();
                        List<OnlineCourseListBean.ResponseBody> courseList = bean.getResponseBody();

                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (courseList == null) {
                            mAdapter.loadMoreFail();
                        }
                        // Up to 10 items are appended and the load-more state is reset; with pages
                        // of 10, 10 and 4, requests go out for "1" and "2", and the 4-item page is
                        // appended and closes loading.
                        if (courseList != null && courseList.size() <= 10) {

                            mAdapter.addData(courseList);
                            mAdapter.loadMoreComplete();
                            if (courseList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (courseList.size() == 10) {
                                num++;
                                numPage = "" + num;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure marks load-more as failed, which leaves numPage
                        // unchanged for the next attempt.
                        mAdapter.loadMoreFail();
                    }
                });

    }

    /**
     * Posting to the layout's queue defers the change until the view processes its messages, so
     * calling this from initData during onCreate still shows the spinner.
     */
    public void setRefreshing(final boolean loading) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(loading);
            }
        });
    }

}
