/*
 * Paged list of entries from Apis.marryList, ten per page, with pull-to-refresh and load-more; the
 * requests carry only the num page parameter. Refresh always asks for page "0" and replaces the
 * data, while load-more sends numPage and appends. num counts full ten-row pages since the last
 * refresh, numPage is its string form, and both advance only on a response of exactly ten rows.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.velvovan.djzx.ui.adapter.MarryListAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.MarryListBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MarryListFragment extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout mRefreshLayout;
  private MarryListAdapter mAdapter;
  private String numPage;
  private int num = 0;
  /**
   * Set once the empty view has been shown, so it is installed at most once per fragment.
   */
  private boolean isFirst;

  /**
   * Factory with no arguments; the fragment reads nothing from a bundle.
   */
  public static MarryListFragment newInstance() {
    return new MarryListFragment();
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
    mAdapter = new MarryListAdapter(null);
    mAdapter.isFirstOnly(false);
    mRecyclerView.setAdapter(mAdapter);

    mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
    mRefreshLayout.setOnRefreshListener(this);


    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    // The spinner is shown by hand because calling onRefresh directly does not start it.
    setRefreshing(true);
    onRefresh();

  }

  @Override
  public void onRefresh() {

    PostRequest request = OkGo.post(Apis.marryList)//
        .cacheMode(CacheMode.NO_CACHE)//
        .params("num", "0");
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(final String s, final Call call, final Response response) {

        MarryListBean bean = GsonUtil.processJSON(s, MarryListBean.class);

        List<MarryListBean.MarryList> list = bean.responsebody;
        // Reset before counting, so paging restarts from the first page on every refresh.
        num = 0;
        // Only the first 060003 response clears the rows and installs the empty layout. Once
        // isFirst is set, later ones take the else branch and pass the response's list to
        // setNewData.
        if (bean.code.equals("060003") && !isFirst) {
          mAdapter.setNewData(null);
          mAdapter.setEmptyView(R.layout.item_empty_view);
          isFirst = true;
        } else {
          mAdapter.setNewData(list);
        }

        // A short page means there is nothing more to load, so the footer is closed.
        if (list != null && list.size() < 10) {
          mAdapter.loadMoreEnd();
        }

        // Exactly ten rows: count the page, so the next load-more asks for page 1.
        if (list != null && list.size() == 10) {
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
        // Runs after success or error, so the spinner stops either way.
        super.onAfter(s, e);
        setRefreshing(false);

      }
    });

  }


  @Override
  public void onLoadMoreRequested() {
    PostRequest request = OkGo.post(Apis.marryList)//
        .cacheMode(CacheMode.NO_CACHE)//
        .params("num", numPage);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(final String s, final Call call, final Response response) {

        MarryListBean bean = GsonUtil.processJSON(s, MarryListBean.class);

        List<MarryListBean.MarryList> list = bean.responsebody;

        // This code ends load-more; a list in the same response is still appended below.
        if (bean.code.equals("060003")) {
          mAdapter.loadMoreEnd();
        }

        // After appending, loadMoreComplete resets the footer; a short page then closes it and a
        // full page advances num. Example: a refresh and then two load-mores, all returning ten
        // rows, leave numPage as "3".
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
        // Shows the failed footer; num is untouched, so a retry asks for the same page.
        mAdapter.loadMoreFail();
      }


    });


  }

  public void setRefreshing(final boolean refreshing) {
    // Posted so the change runs from the layout's queue, which also covers calls made during
    // setup.
    mRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mRefreshLayout.setRefreshing(refreshing);
      }
    });
  }
}
