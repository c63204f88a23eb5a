/*
 * Shows a paged list of safety blackboard items with pull-to-refresh and load-more. onRefresh
 * fetches page 0 and replaces the list, and onLoadMoreRequested fetches the page held in numPage
 * and appends it. A page holds up to 10 rows: a full page advances num and numPage, a shorter page
 * ends load-more, and the code "060003" is handled as no data. The two callbacks share only num
 * and numPage, and each refresh resets num to 0.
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
import com.velvovan.djzx.ui.adapter.SafeBlackboardAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.SafeBlackboardBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SafeBlackboardActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.title_toolbar)
  TextView mTitle;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout mRefreshLayout;//下拉刷新控件
  private SafeBlackboardAdapter mAdapter;

  private int num = 0;
  /**
   * Holds the next page to request, as a string. It stays null until a page of exactly 10 rows
   * arrives.
   */
  private String numPage;

  public static void runActivity(Context context) {
    Intent intent = new Intent(context, SafeBlackboardActivity.class);
    // No new-task flag is added, so callers pass an Activity context.
    context.startActivity(intent);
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
    mTitle.setText("安全小黑板");
  }

  private void initData() {
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    // The adapter starts with no data, and the first onRefresh fills it.
    mAdapter = new SafeBlackboardAdapter(null);
    mAdapter.isFirstOnly(false);//列表滑动是否只有第一次显示动画
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
    mRefreshLayout.setOnRefreshListener(this);
    // Registers this activity as the load-more listener for mRecyclerView.
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    // The spinner is turned on by hand because onRefresh is called directly here, not through a
    // swipe.
    setRefreshing(true);
    onRefresh();
  }

  @Override
  public void onRefresh() {
    OkGo.post(Apis.blackboardsList)
        .cacheMode(CacheMode.NO_CACHE)
        .params("num", "0")
        .execute(new StringCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            SafeBlackboardBean bean = GsonUtil.processJSON(s, SafeBlackboardBean.class);
            List<SafeBlackboardBean.ResponseBody> body = bean.getResponseBody();
            String code = bean.getCode();
            // num restarts at 0 on every refresh, so load-more continues from page 1 afterwards.
            num = 0;
            // "060003" is treated as no data: the old list is cleared and the empty view is shown.
            if (code.equals("060003")) {
              mAdapter.setNewData(null);
              mAdapter.setEmptyView(R.layout.item_empty_view);//如果网络返回的数据为空，就显示空的视图
            } else {
              mAdapter.setNewData(body);
            }
            // Example: 10 rows set num to 1 and numPage to "1", so the next load-more asks for
            // page 1. 7 rows end load-more and leave numPage as it was.
            if (body != null && body.size() < 10) {//当返回数据不足以数量时就关闭加载更多的功能
              mAdapter.loadMoreEnd();
            }
            if (body != null && body.size() == 10) {
              num = num + 1;
              numPage = "" + num;
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
          }

          @Override
          public void onAfter(String s, Exception e) {
            super.onAfter(s, e);
            // onAfter turns the spinner off after both success and error.
            SafeBlackboardActivity.this.setRefreshing(false);
          }
        });
  }

  @Override
  public void onLoadMoreRequested() {
    OkGo.post(Apis.blackboardsList)
        .cacheMode(CacheMode.NO_CACHE)
        .params("num", numPage)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            SafeBlackboardBean bean = GsonUtil.processJSON(s, SafeBlackboardBean.class);
            List<SafeBlackboardBean.ResponseBody> body = bean.getResponseBody();
            String code = bean.getCode();
            // "060003" ends paging. If a body also came back, it is still handled below.
            if (code.equals("060003")) {
              mAdapter.loadMoreEnd();
            }
            // Rows are appended and the loader is reset. A full page of 10 moves to the next page
            // number, so num 1 becomes 2 and numPage becomes "2".
            if (body != null && body.size() <= 10) {
              mAdapter.addData(body);
              mAdapter.loadMoreComplete();
              if (body.size() < 10) {
                mAdapter.loadMoreEnd();
              }
              if (body.size() == 10) {
                num = num + 1;
                numPage = "" + num;
              }
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // loadMoreFail lets the user retry. num and numPage are unchanged, so the same page is
            // requested again.
            mAdapter.loadMoreFail();
          }
        });
  }

  public void setRefreshing(final boolean refreshing) {
    // Posting puts the change on the view's message queue, so it runs after pending UI work and
    // can be called from initData before the layout is drawn.
    mRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mRefreshLayout.setRefreshing(refreshing);
      }
    });
  }
}
