/*
 * Shows a paged list of lawyer entries, fetched with OkGo from the layerList API for the id passed
 * in the arguments under "_ID". The first load and pull-to-refresh both go through onRefresh,
 * which resets the page counter to 0 and replaces the adapter's data. Scrolling to the end
 * triggers onLoadMoreRequested, which appends the next page. Both callbacks share num and numPage:
 * a page of exactly 10 entries advances the counter, and fewer than 10 ends loading more.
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
import com.velvovan.djzx.ui.adapter.ModelLegalServiceAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.LawyerBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ModelLegalServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private ModelLegalServiceAdapter mAdapter;
    /**
     * Sent as ltId on every request; it is read once in onCreate.
     */
    private String mId;

    /**
     * num is the next page index, and numPage holds the same value as the string sent in the num
     * parameter; the two are always changed together.
     */
    private int num = 0;
    private String numPage = "0";

    public static ModelLegalServiceFragment newInstance() {
        ModelLegalServiceFragment fragment = new ModelLegalServiceFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, because newInstance sets none and
        // a null bundle here throws NullPointerException.
        Bundle bundle = getArguments();
        mId = bundle.getString("_ID");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with no data; rows arrive through setNewData in onRefresh.
        mAdapter = new ModelLegalServiceAdapter(null);
        // With isFirstOnly(false), the adapter's item animation plays every time a row comes into
        // view, not only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        // 设置下拉刷新
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Binding the listener to the RecyclerView makes reaching the list end call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shows the spinner before the first request, since calling onRefresh directly does not
        // start the indicator; onAfter hides it again.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // 刷新时从第一页开始加载
        num = 0;
        numPage = "0";
        // Page "0" is requested. For example, a reply with 10 entries sets num to 1, so the next
        // load-more asks for page "1", while a reply with 6 entries ends loading more at once.
        OkGo.<String>post(Apis.layerList)
                .params("ltId", mId)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LawyerBean mLawyerBean = GsonUtil.processJSON(s, LawyerBean.class);
                        String code = mLawyerBean.getCode();
                        List<LawyerBean.ResponseBody> mResponseBody = mLawyerBean.getResponseBody();
                        // "060003" is handled as the no-data code: the old list is cleared and the
                        // empty view is shown.
                        if (code.equals("060003")){
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        }else {
                            mAdapter.setNewData(mResponseBody);
                        }

                        // 当<=9条时判定为没有下一页，此时直接设置 mAdapter.loadMoreEnd();
                        if (mResponseBody != null && mResponseBody.size() < 10){
                            mAdapter.loadMoreEnd();
                        }
                        // 当=10条时判定为可能有下一页，此时将 num++
                        if (mResponseBody != null && mResponseBody.size() == 10){
                            num = num + 1;
                            numPage = "" + num;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the spinner stops either
                        // way.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests numPage as left by the previous reply. The counter is not advanced here, so a
        // failed call asks for the same page again.
        OkGo.<String>post(Apis.layerList)
                .params("ltId", mId)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LawyerBean mLawyerBean = GsonUtil.processJSON(s, LawyerBean.class);
                        String code = mLawyerBean.getCode();
                        List<LawyerBean.ResponseBody> mResponseBody = mLawyerBean.getResponseBody();
                        // The no-data code ends loading more; with a null body nothing else
                        // happens.
                        if (code.equals("060003")){
                            mAdapter.loadMoreEnd();
                        }
                        // 当<10条时判定为没有下一页，此时直接设置 mAdapter.loadMoreEnd();
                        // 当==10条时判定为可能有下一页，此时将 num++
                        if (mResponseBody != null && mResponseBody.size() <= 10){
                            mAdapter.addData(mResponseBody);
                            mAdapter.loadMoreComplete();
                            if (mResponseBody.size() < 10){
                                mAdapter.loadMoreEnd();
                            }
                            if (mResponseBody.size() == 10){
                                num = num + 1;
                                numPage = "" + num;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the adapter's load-more failure state instead of leaving the
                        // footer in its loading state.
                        mAdapter.loadMoreFail();
                    }
                });

    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the layout's message queue, so the change is applied after any pending layout;
        // the network callbacks and initData can all call it the same way.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
