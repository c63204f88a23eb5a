/*
 * Shows the headline list with an image banner as its header, refreshed by pulling and extended by
 * paging. initData builds the adapter and adds the header from getHeaderView, which starts its own
 * request to Apis.banner2. It then runs the first onRefresh. onRefresh loads page 0 from
 * Apis.gttList and replaces the data, while onLoadMoreRequested fetches the page in numPage and
 * appends it. Both share num, numPage and a page size of 10: a full page moves the counter on, and
 * a short page ends paging.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.adapter.InformationAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.BannerGlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 配置送  最新头条
 */
public class HeadlineFragmentTwo extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private InformationAdapter mAdapter;
    /**
     * Index of the next page; set back to 0 by each refresh and raised by one after every full
     * page of 10.
     */
    private int num = 0;
    /**
     * num as a string, sent by onLoadMoreRequested; null until some response returns a full page.
     */
    private String numPage;
    /**
     * Holds the latest page-0 result from onRefresh; load-more pages go to the adapter without
     * touching this field.
     */
    private List<InformationBean.Information> list;

    public static HeadlineFragmentTwo newInstance() {
        return new HeadlineFragmentTwo();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourable_two, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fragment_headline);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InformationAdapter(null);
        mAdapter.isFirstOnly(false);
        // The header is inflated and its banner request started before the adapter is attached;
        // the banner fills in whenever that request returns.
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        // Keeps the banner header visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shown by hand because calling onRefresh directly does not start the layout's own
        // indicator.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // NO_CACHE sends each refresh to the network without reading or writing OkGo's cache.
        OkGo.post(Apis.gttList)//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("num", 0 + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                        list = informationBean.responsebody;
                        String code = informationBean.code;

                        // An exception while applying the result is printed rather than passed on,
                        // and every later step is skipped; for example, a response without a code
                        // makes code.equals throw here.
                        try {
                            num = 0;
                            // On the no-data code the list is cleared, and the empty view appears
                            // below the banner header.
                            if (code.equals("060003")) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(R.layout.item_empty_view);
                            } else {
                                mAdapter.setNewData(list);
                            }
                            // Fewer than 10 items ends paging; exactly 10 sets num to 1 and
                            // numPage to "1" for the next load.
                            if (list != null && list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (list != null && list.size() == 10) {
                                num = num + 1;
                                numPage = num + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after success or error alike, so the spinner always stops.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.post(Apis.gttList)//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                        List<InformationBean.Information> responsebody = informationBean.responsebody;
                        String code = informationBean.code;
                        // The no-data code ends paging and a missing list fails the load; any list
                        // of at most 10 items is appended below.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (responsebody == null) {
                            mAdapter.loadMoreFail();
                        }
                        // For example, 10 items are appended and move numPage on by one, while 3
                        // items are appended and end paging.
                        if (responsebody != null && responsebody.size() <= 10) {
                            mAdapter.addData(responsebody);
                            mAdapter.loadMoreComplete();
                            if (responsebody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (responsebody.size() == 10) {
                                num = num + 1;
                                numPage = num + "";
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Lets the footer offer a retry; numPage is unchanged, so the retry asks
                        // for the same page.
                        mAdapter.loadMoreFail();

                    }

                });
    }

    /**
     * Queued with post so it runs on the UI thread after the view's pending layout work.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Builds the banner header: the view is returned at once, and the banner is configured and
     * started later, in the callback of its own request.
     */
    private View getHeaderView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // that parent's layout params without adding it there.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.item_banner_new, (ViewGroup) mRecyclerView.getParent(), false);
        final Banner mBanner = (Banner) view.findViewById(R.id.banner);
        // Both lists are filled in the callback and handed to the banner; they are final so the
        // anonymous callback can capture them.
        final List<String> newBannerList = new ArrayList<>();
        final List<String> bannerTitles = new ArrayList<>();
        OkGo.post(Apis.banner2)//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("num", 0 + "")
                .params("type", "c376944273bc4dc79be62b5f0154ad06")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        BannerBean bannerBean = GsonUtil.processJSON(s, BannerBean.class);
                        final List<BannerBean.Banner> bannerList = bannerBean.responsebody;
                        // A missing list or item makes these loops throw. The exception is
                        // swallowed, and the banner still starts with whatever entries were added.
                        try {
                            // Each image URL is Apis.picIp followed by the item's uiPictureUrl;
                            // titles are added in the same order, so index i of both lists refers
                            // to the same banner.
                            for (int i = 0; i < bannerList.size(); i++) {
                                newBannerList.add(Apis.picIp + bannerList.get(i).uiPictureUrl);
                            }
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerTitles.add(bannerList.get(i).uiTitle);
                            }
                        } catch (Exception e) {
                        }

                        // Style and gravity are passed to the Banner library as plain ints; images
                        // rotate every 5000 ms.
                        mBanner.setImages(newBannerList)
                                .setBannerTitles(bannerTitles)
                                .setBannerStyle(5)
                                .setIndicatorGravity(7)
                                .setDelayTime(5000)
                                .setImageLoader(new BannerGlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {

                                    @Override
                                    public void OnBannerClick(int position) {
                                        // position indexes bannerList in the same order as the
                                        // images; the chosen banner's id is passed to
                                        // BannerInfoActivity along with the string "BANNER".
                                        String bannerId = bannerList.get(position).uiId;
                                        BannerInfoActivity.runActivity(getActivity(), "BANNER", bannerId);
                                    }
                                }).start();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });

        // Returned before the request completes, so the header starts empty.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
