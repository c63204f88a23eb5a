/*
 * Shows a paged list of legal classroom items from Apis.classroomList, fetched in batches of ten
 * by a batch counter sent as the "num" parameter. onRefresh, which also runs at start, requests
 * num "0", replaces the list and advances the counter only when a full batch of ten arrived.
 * onLoadMoreRequested sends the stored numPage, appends the batch and advances the counter again.
 * A short batch or the response code "060003" closes the load-more footer, so a full last batch
 * needs one more request before the list ends. num and numPage are shared by both callbacks.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.velvovan.djzx.ui.adapter.LegalClassroomAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.LegalClassroomBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ClassName LegalClassroomActivity
 * @Description 法律小课堂
 */

public class LegalClassroomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private LegalClassroomAdapter mAdapter;
    /**
     * String form of num sent by load-more; it holds no value until a full batch of ten has
     * arrived.
     */
    private String numPage;
    /**
     * Index of the next batch; each full batch of ten moves it on by one, for example from 0 to 1
     * after a full first refresh.
     */
    private int num = 0;

    public static void runActivity(Context context) {
        context.startActivity(new Intent(context, LegalClassroomActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        initView();
        initData();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("法律小课堂");
    }

    private void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new LegalClassroomAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Turns the spinner on by hand, since calling onRefresh directly does not show it.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        OkGo.<String>post(Apis.classroomList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LegalClassroomBean bean = GsonUtil.processJSON(body, LegalClassroomBean.class);
                        List<LegalClassroomBean.ResponseBody> responseBody = bean.getResponseBody();
                        String code = bean.getCode();
                        // The counter restarts at the first batch on every refresh.
                        num = 0;
                        // Code "060003" marks no data. The current list is cleared and the empty
                        // view is shown.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(responseBody);
                        }
                        // Fewer than ten rows means this was the last batch, so the footer is
                        // closed; a null body skips both checks.
                        if (responseBody != null && responseBody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // Exactly ten rows may be followed by more: num goes from 0 to 1 and
                        // numPage becomes "1" for the next load-more request.
                        if (responseBody != null && responseBody.size() == 10) {
                            num++;
                            numPage = "" + num;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the list and counter stay unchanged; onAfter still hides the
                        // spinner.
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
        OkGo.<String>post(Apis.classroomList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LegalClassroomBean bean = GsonUtil.processJSON(body, LegalClassroomBean.class);
                        List<LegalClassroomBean.ResponseBody> responseBody = bean.getResponseBody();
                        // "060003" closes the footer; the rows check below still runs on any body
                        // that came with it.
                        if (bean.getCode().equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Only a batch of at most ten rows is appended; a null body adds nothing
                        // and leaves the footer as it was.
                        if (responseBody != null && responseBody.size() <= 10) {
                            mAdapter.addData(responseBody);
                            mAdapter.loadMoreComplete();
                            // For example, a batch of 4 closes the footer, while a batch of 10
                            // advances num from 1 to 2 and numPage to "2".
                            if (responseBody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (responseBody.size() == 10) {
                                num++;
                                numPage = "" + num;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the retry footer; num and numPage are unchanged, so a retry asks
                        // for the same batch.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posted onto the layout's message queue so the change applies once the view can handle it,
     * including when called during onCreate.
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
