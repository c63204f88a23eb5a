/*
 * Comment list for one post, paged ten at a time, plus a box to post a new comment. The FLAG extra
 * picks the list and save endpoints once in onCreate. onRefresh always fetches page 0 and
 * onLoadMoreRequested fetches the page in numPage; both advance num only when a full page of ten
 * arrives. A successful post clears the box, reloads from page 0 and broadcasts ONLINE_REFRESH
 * locally, while a missing member id opens the login dialog instead of posting.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.api.UrlConstant;
import com.velvovan.djzx.ui.adapter.CommentAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.CommentBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评论列表：一条动态的评论及发表评论
 * flag为""时是工友圈动态的评论，为UrlConstant.COMMENT_FLAG时是活动交流的评论
 */
public class CommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String M_ID = "M_ID";
    public static final String FLAG = "FLAG";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.comment_et)
    EditText mCommentEt;

    private CommentAdapter mAdapter;
    /**
     * Index of the next page to request; reset to 0 on refresh and bumped after each full page of
     * ten.
     */
    private int num = 0;
    /**
     * String form of num, sent as the num parameter on load-more; it is only written when a full
     * page arrives.
     */
    private String numPage;
    private String mId;
    private String listUrl;
    private String saveUrl;

    public static void runActivity(Context context, String mId, String flag) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(M_ID, mId);
        intent.putExtra(FLAG, flag);
        // 调用方会传入ApplicationContext
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mId = getIntent().getStringExtra(M_ID);
        // Any flag other than COMMENT_FLAG, including a missing one, selects the moments
        // endpoints.
        boolean exchange = UrlConstant.COMMENT_FLAG.equals(getIntent().getStringExtra(FLAG));
        listUrl = exchange ? Apis.activityCommentList : Apis.momentsCommentList;
        saveUrl = exchange ? Apis.activityCommentSave : Apis.momentsCommentSave;
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("评论");

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first onRefresh fills it.
        mAdapter = new CommentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is bound to this list, so scrolling to its end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 0 and replaces the list, so it also serves to reload after
        // posting.
        OkGo.<String>post(listUrl).cacheMode(CacheMode.NO_CACHE)
                .params("mId", mId)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentBean bean = GsonUtil.processJSON(s, CommentBean.class);
                        List<CommentBean.Comment> list = bean.getResponseBody();
                        // The counter restarts so the next load-more follows this first page.
                        num = 0;
                        // "060003" 暂无评论
                        if ("060003".equals(bean.getCode())) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(list);
                        }
                        // Fewer than ten items means there is no further page, so load-more is
                        // turned off; for example, 7 comments end paging at once.
                        if (list != null && list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // Exactly ten means there may be more: num becomes 1 and the next
                        // load-more requests page 1.
                        if (list != null && list.size() == 10) {
                            num++;
                            numPage = num + "";
                        }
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
        OkGo.<String>post(listUrl).cacheMode(CacheMode.NO_CACHE)
                .params("mId", mId)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentBean bean = GsonUtil.processJSON(s, CommentBean.class);
                        List<CommentBean.Comment> list = bean.getResponseBody();
                        // The empty-list code ends paging even if no list came back.
                        if ("060003".equals(bean.getCode())) {
                            mAdapter.loadMoreEnd();
                        }
                        // A page of ten is appended and moves num on, for example from 1 to 2, so
                        // the following request asks for page 2; a shorter page is appended and
                        // ends paging.
                        if (list != null && list.size() <= 10) {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (list.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Marks the load-more as failed instead of leaving it pending.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.comment_send_tv)
    public void onViewClicked(View view) {
        // Read at click time, so logging in through the dialog takes effect on the next tap.
        String memberId = UserLocalData.getMemberId(getApplicationContext());
        // 未登录先登录
        if (TextUtils.isEmpty(memberId)) {
            new LoginDialog(this, R.style.Dialog).show();
            return;
        }
        String content = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.show(getApplicationContext(), "请输入评论内容");
            return;
        }
        // Posts the trimmed text with the post id and the member id to the endpoint chosen by
        // FLAG.
        OkGo.<String>post(saveUrl).cacheMode(CacheMode.NO_CACHE)
                .params("mId", mId)
                .params("memberId", memberId)
                .params("cContent", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if ("000000".equals(GsonUtil.processJSON(s, ErrorCodeBean.class).code)) {
                            MyToast.show(getApplicationContext(), "评论成功");
                            mCommentEt.setText("");
                            // Reloads from page 0 so the new comment appears and paging restarts.
                            onRefresh();
                            // 通知工友圈列表刷新评论数
                            LocalBroadcastManager.getInstance(CommentActivity.this).sendBroadcast(new Intent("ONLINE_REFRESH"));
                        } else {
                            MyToast.show(getApplicationContext(), "评论失败");
                        }
                    }
                });
    }

    /**
     * Posted to the layout's queue so the spinner change also works when called from initView
     * before layout.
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
