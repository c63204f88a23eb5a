/*
 * Shows a paged, pull-to-refresh list of example entries for the id passed in the fragment
 * arguments. onRefresh posts page 0 to Apis.exampleList and replaces the adapter's data.
 * onLoadMoreRequested posts the page held in numPage and appends the result. Both callbacks share
 * num and numPage: a full page of 10 items moves the counter on, and a shorter page ends paging.
 * initData wires the list, adapter and listeners, shows the spinner and starts the first load;
 * each refresh hides the spinner again when it finishes.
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
import com.velvovan.djzx.ui.adapter.GoodExampleAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ExampleListBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodExampleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private GoodExampleAdapter mAdapter;
    /**
     * Index of the next page to fetch; reset to 0 by each refresh and raised by one after every
     * full page of 10.
     */
    private int num = 0;
    /**
     * num as a string, sent as the "num" parameter by onLoadMoreRequested; stays null until a
     * response returns a full page.
     */
    private String numPage;
    /**
     * Read once in onCreate from the ET_ID argument and sent as etId with every request.
     */
    private String et_id;

    public static GoodExampleFragment newInstance() {
        return new GoodExampleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so whoever creates this fragment must set an
        // arguments Bundle holding ET_ID.
        et_id = getArguments().getString("ET_ID");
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
        // Starts with no data; the first refresh supplies the list.
        mAdapter = new GoodExampleAdapter(null);
        // With false, the item animation plays every time an item comes into view, not only the
        // first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is shown by hand because calling onRefresh directly does not start the
        // SwipeRefreshLayout's own indicator.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        OkGo.post(Apis.exampleList)//
                .params("etId", et_id)
                .params("num", 0 + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ExampleListBean exampleListBean = GsonUtil.processJSON(s, ExampleListBean.class);
                        String code = exampleListBean.getCode();
                        List<ExampleListBean.ResponseBody> response_body = exampleListBean.getResponsebody();
                        // Paging is reset before the checks below, so a full first page moves num
                        // to 1 and numPage to "1".
                        num = 0;

                        // "060003" is treated as the server's no-data code: the old list is
                        // cleared and the empty view is shown.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(response_body);
                        }
                        // Fewer than 10 items means this is the last page; for example, 7 items
                        // switch the footer to its end state and no further load is requested.
                        if (response_body != null && response_body.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        if (response_body != null && response_body.size() == 10) {
                            num = num + 1;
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
                        // onAfter runs after either success or error, so the spinner is cleared in
                        // both cases.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page named by numPage; for example, after a full refresh page it is "1",
        // and after one more full page it is "2".
        OkGo.post(Apis.exampleList)//
                .params("etId", et_id)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ExampleListBean exampleListBean = GsonUtil.processJSON(s, ExampleListBean.class);
                        String code = exampleListBean.getCode();
                        List<ExampleListBean.ResponseBody> response_body = exampleListBean.getResponsebody();

                        // A no-data code ends paging. A missing list, or one longer than the page
                        // size of 10, marks this load as failed so the footer offers a retry.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (response_body == null || response_body.size() > 10) {
                            mAdapter.loadMoreFail();
                        }
                        // Pages of up to 10 items are appended and the loading footer is reset;
                        // for example, 10 items move num to the next page, while 4 items are
                        // appended and then end paging.
                        if (response_body != null && response_body.size() <= 10) {
                            mAdapter.addData(response_body);
                            mAdapter.loadMoreComplete();
                            if (response_body.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (response_body.size() == 10) {
                                num = num + 1;
                                numPage = num + "";
                            }
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Marks the load as failed so the footer can be tapped to retry; num and
                        // numPage are unchanged, so the retry asks for the same page.
                        mAdapter.loadMoreFail();

                    }

                });
    }

    /**
     * The change is queued with post, so it runs on the UI thread after the view's pending layout
     * work.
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
