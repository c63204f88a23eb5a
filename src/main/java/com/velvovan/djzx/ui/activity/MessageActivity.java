/*
 * Lists notification messages in pages of ten: pull-to-refresh reloads the first page, and the
 * adapter's load-more hook appends the next one. initData wires the list, the refresh layout and
 * the load-more listener, then turns the spinner on and calls onRefresh directly for the first
 * load. The two request methods share num and numPage. A full page of ten advances the counter,
 * while a short page or the "060003" code ends load-more, and numPage is what the next load-more
 * request sends as num.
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
import com.velvovan.djzx.ui.adapter.MessageAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.MessageBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private MessageAdapter mAdapter;
    /**
     * Page counter; reset to 0 on every refresh and incremented only after a page of exactly ten
     * messages.
     */
    private int num = 0;
    /**
     * String form of num that onLoadMoreRequested sends; it stays null until a full page sets it.
     */
    private String numPage;

    /**
     * Activity跳转
     */
    public static void runActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        initData();
    }

    protected void initData() {
        initToolBar(mToolbar, true,"");
        setSupportActionBar(mToolbar);
        mTitle.setText("消息通知");
        //数据
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first refresh fills it.
        mAdapter = new MessageAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is switched on by hand because calling onRefresh directly does not make the
        // refresh layout show its indicator.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page "0", whatever numPage currently holds.
        OkGo.<String>post(Apis.messageList)
                .params("num", "0")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        MessageBean bean = GsonUtil.processJSON(s, MessageBean.class);
                        List<MessageBean.ResponseBody> messages = bean.getResponseBody();
                        String code = bean.getCode();
                        // Resetting num lets a refresh restart paging; a full first page then sets
                        // numPage to "1".
                        num = 0;
                        // "060003" is treated as an empty list: the old data is cleared and the
                        // empty view is shown.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(messages);
                        }
                        if (messages != null) {
                            // Fewer than ten items means there is no further page, so load-more is
                            // switched off; for example, 7 items end paging at once.
                            if (messages.size() < 10) {
                                mAdapter.loadMoreEnd();//关闭
                            }
                        }
                        if (messages != null) {
                            if (messages.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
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
        // Sends the index stored after the last full page; for example, after two full pages
        // (refresh plus one load-more) numPage is "2".
        OkGo.<String>post(Apis.messageList)
                .params("num", numPage)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MessageBean bean = GsonUtil.processJSON(s, MessageBean.class);
                        List<MessageBean.ResponseBody> messages = bean.getResponseBody();

                        String code = bean.getCode();
                        // This code ends load-more; any messages still returned are handled by the
                        // checks below.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();//关闭
                        }
                        if (messages != null) {
                            // Lists of at most ten are appended. loadMoreComplete lets the adapter
                            // accept another load-more, and a short list then ends paging.
                            if (messages.size() <= 10) {
                                mAdapter.addData(messages);
                                mAdapter.loadMoreComplete();
                                if (messages.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                }
                                if (messages.size() == 10) {
                                    num++;
                                    numPage = num + "";
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // numPage changes only on success, so a retry from the failed state asks
                        // for the same page again.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue runs the change after pending layout work, which lets the
        // first call from initData show the indicator.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
