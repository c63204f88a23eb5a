/*
 * Shows the member's collected items in a pull-to-refresh list that loads more pages as the user
 * scrolls. onCreate reads memberId once and calls initData, which wires the adapter and both
 * listeners and then starts the first onRefresh. onRefresh posts to Apis.myCollect with num "0"
 * and replaces the list. onLoadMoreRequested posts the same request with numPage and appends the
 * rows. Both callbacks share num and numPage: a full page of 10 rows advances num so the next load
 * asks for the following page, and a shorter page ends loading.
 */
package com.velvovan.djzx.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.OffLineCourseAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.OffLineCourseBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private OffLineCourseAdapter mAdapter;
    /**
     * Index of the next page to request, reset to 0 by every refresh. For example, a refresh
     * returning 10 rows sets it to 1, and a load-more returning another 10 sets it to 2.
     */
    private int num = 0;
    /**
     * numPage is num as a string and is sent as the "num" parameter of load-more requests. It
     * stays null until a full page arrives.
     */
    private String numPage, memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("我的收藏");

        initData();
    }

    private void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts with no rows; the first refresh response fills it.
        mAdapter = new OffLineCourseAdapter(null, "IS_MY_COLLECTION");
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        //设置显示颜色
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //设置刷新时动作的监听器
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // onRefresh is called directly rather than by a swipe, so the spinner is switched on by
        // hand first.
        setRefreshing(true);
        onRefresh(); //执行刷新事件
    }

    @Override
    public void onRefresh() {

        OkGo.<String>post(Apis.myCollect).cacheMode(CacheMode.NO_CACHE).
                params("num", "0").
                params("memberId", memberId).
                params("type", "1").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineCourseBean bean = GsonUtil.processJSON(s, OffLineCourseBean.class);
                        List<OffLineCourseBean.ResponseBody> responseBody = bean.getResponseBody();
                        String code = bean.getCode();
                        // Paging restarts from zero because the refresh replaced the whole list.
                        num = 0;
                        // Code "060003" is handled as "nothing collected": the list is cleared and
                        // the empty layout is shown instead.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // A short page is the last one. For example, 7 rows calls loadMoreEnd and
                        // leaves num at 0, so no further page is requested.
                        if (responseBody != null && responseBody.size() < 10) {
                            //最后一页时调用该方法
                            mAdapter.loadMoreEnd();
                        }
                        // Only an exact page of 10 moves num on. A null body changes neither num
                        // nor the load-more state.
                        if (responseBody != null && responseBody.size() == 10) {
                            ++num;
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
                        setRefreshing(false);
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>post(Apis.myCollect).cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OffLineCourseBean bean = GsonUtil.processJSON(s, OffLineCourseBean.class);
                        List<OffLineCourseBean.ResponseBody> responseBody = bean.getResponseBody();
                        String code = bean.getCode();
                        // "060003" on a later page means no more data, so loading ends. Rows are
                        // appended only if a body also came back.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Rows are appended and loading is marked complete. Then, as in onRefresh,
                        // fewer than 10 rows ends paging and exactly 10 advances num.
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            mAdapter.loadMoreComplete();
                            if (responseBody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (responseBody.size() == 10) {
                                ++num;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Marks the load as failed so the list can offer a retry. num is
                        // unchanged, so the retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 处理刷新问题
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue delays the change until the layout can handle it, which
        // allows this to be called from onCreate.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
