/*
 * Lists articles fetched by GET from Apis.zgyzVideoList followed by the "split_joint_url"
 * argument, shown in a two-column staggered grid with pull-to-refresh and load-more. onCreate
 * builds the URL, and initData sets up the grid and starts the first refresh. onRefresh always
 * requests page 1, replaces the rows and sets pageNum to the next page to fetch.
 * onLoadMoreRequested appends the page in pageNum and steps it forward until allPage is reached.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.ArticleAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ArticleModel;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineCourseClassifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    //分页相关属性
    private int pageNum = 1;
    /**
     * Total page count from the last refresh, which also caps how far pageNum advances.
     */
    private int allPage ;
    /**
     * Total item count from the last refresh; 0 selects the empty view.
     */
    private int allCount ;



    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private ArticleAdapter mAdapter;
    private String mSplitJointUrl;


    public static OnLineCourseClassifyFragment newInstance() {
        return new OnLineCourseClassifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set arguments holding "split_joint_url" before onCreate; otherwise arg
        // is null and this line throws.
        Bundle arg = getArguments();
        mSplitJointUrl = Apis.zgyzVideoList + arg.getString("split_joint_url");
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
        // Two vertical columns, where item heights may differ between columns.
        StaggeredGridLayoutManager mLayoutManage = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManage);
        mAdapter = new ArticleAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //开启加载动画
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always page 1, so a refresh drops the rows that load-more appended.
        OkGo.<String>get(mSplitJointUrl)
                .params("pageNum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ArticleModel mArticleModel = GsonUtil.processJSON(s, ArticleModel.class);
                        if (mArticleModel.success()) {
                            List<ArticleModel.Article> mList = mArticleModel.resultBody.messageList;
                            // pageNum is taken from the reply before it is stepped, e.g. a reply
                            // of page 1 with allPage 3 ends with pageNum 2.
                            pageNum = mArticleModel.resultBody.pageNum;
                            allPage = mArticleModel.resultBody.allPage;
                            allCount = mArticleModel.resultBody.allCount;

                            // Emptiness is decided by allCount rather than by the size of the
                            // list.
                            if (allCount == 0) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(R.layout.item_empty_view);
                            } else {
                                mAdapter.setNewData(mList);
                            }
                            // A single-page result ends paging at once; with more pages the footer
                            // stays open for load-more.
                            if (mArticleModel.resultBody.allPage == 1) {
                                mAdapter.loadMoreEnd();
                            }

                            if (pageNum < allPage) {
                                pageNum++;
                            }

                        } else {
                            // A reply that fails success() leaves the current rows untouched and
                            // only shows a toast.
                            ToastUtils.show("发现未知异常，稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        ToastUtils.show("发现未知异常，稍后再试");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        //关闭下拉刷新动画
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>get(mSplitJointUrl)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ArticleModel mArticleModel = GsonUtil.processJSON(s, ArticleModel.class);
                        if (mArticleModel.success()) {
                            List<ArticleModel.Article> mList = mArticleModel.resultBody.messageList;
                            // Appends after the existing rows; the footer is reset next so a later
                            // scroll can ask again.
                            mAdapter.addData(mList);
                            mAdapter.loadMoreComplete(); //本次加载完成

                            // Compared before pageNum is stepped, so it tests the page just
                            // fetched; with allPage 3, the request for page 3 ends paging.
                            if (mArticleModel.resultBody.allPage == pageNum) {
                                mAdapter.loadMoreEnd(); //全部加载结束
                            }

                            // On the last page pageNum stays at allPage instead of going past it.
                            if (pageNum < allPage) {
                                pageNum++;
                            }
                        } else {
                            // An unsuccessful reply shows the retry footer, and pageNum is left as
                            // it was.
                            mAdapter.loadMoreFail();
                        }
                    }

                    // An error shows the retry footer; pageNum is unchanged, so a retry asks for the
                    // same page.
                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        mAdapter.loadMoreFail();
                    }
                });
    }


    /**
     * 控制刷新动画
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted so the spinner change runs on the UI thread after pending layout, both from
        // initData and from callbacks.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
