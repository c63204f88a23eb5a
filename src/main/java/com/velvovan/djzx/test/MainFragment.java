/*
 * Home screen that fills one grid adapter from five parallel Retrofit requests, plus a Baidu
 * location fix and a weather lookup keyed on the fix's city. Each request is wrapped in a Part
 * observer that stores its slice into a field and then rebuilds the whole adapter from all fields
 * through showData, so sections appear in whatever order they arrive. The mLoading counter rises
 * in load and falls in Part.done, and the refresh spinner stops when it returns to zero. onDestroy
 * clears the disposables, then unregisters and stops location.
 */
package com.velvovan.djzx.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.UrlConstant;
import com.velvovan.djzx.base.BasePageBean;
import com.velvovan.djzx.net.RetrofitManger;
import com.velvovan.djzx.service.LocationService;
import com.velvovan.djzx.ui.adapter.MainAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.ui.bean.WeatherBean;
import com.velvovan.djzx.utils.UserLocalData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、定位天气和签到、频道、新·视界、工汇活动、工头条
 */
public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 首页轮播图的类型
     */
    private static final String BANNER_TYPE = "6843265746704d009503ac3f912dde46";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private MainAdapter mAdapter;
    private LocationService mLocationService;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Requests in flight: incremented by each load call and decremented on each completion or
     * error; reaching zero hides the spinner.
     */
    private int mLoading;

    private String mLocation;
    private String mWeather;
    private String mTemperature;
    private boolean mIsSignIn;
    private List<BannerBean.Banner> mBannerList = new ArrayList<>();
    private List<InformationBean.Information> mXsjList = new ArrayList<>();
    private List<UnionAcBean.ResponseBody> mGhhdList = new ArrayList<>();
    private List<InformationBean.Information> mGttList = new ArrayList<>();

    /**
     * The weather request starts only after a usable fix, so a failed fix leaves mWeather and
     * mTemperature as they were.
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 定位失败时保留原来的文字
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError && bdLocation.getCity() != null
                    && bdLocation.getDistrict() != null && bdLocation.getStreet() != null) {
                mLocation = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet();
                loadWeather(bdLocation.getCity());
                showData();
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // MainAdapter 按 4 列计算每种条目的宽度，要在 setAdapter 之前设置
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MainAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);

        // 百度定位，定位到之前显示定位失败
        mLocation = getString(R.string.get_location_fail);
        mLocationService = new LocationService(getContext());
        mLocationService.registerListener(mLocationListener);
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts location on every refresh, so a pull also refreshes the address and, through
        // the listener, the weather.
        mLocationService.start();
        String memberId = UserLocalData.getMemberId(getContext());

        // The five requests run concurrently with no ordering between them; each Part writes only
        // its own field, so results can land in any order.
        load(RetrofitManger.getApiService().getBanner("0", BANNER_TYPE), new Part<BasePageBean<BannerBean.Banner>>() {
            @Override
            void onData(BasePageBean<BannerBean.Banner> bean) {
                mBannerList = listOf(bean.responsebody);
            }
        });
        load(RetrofitManger.getApiService().getMainXsj(), new Part<InformationBean>() {
            @Override
            void onData(InformationBean bean) {
                mXsjList = firstThree(bean.responsebody);
            }
        });
        load(RetrofitManger.getApiService().getUnionActive("0", "1"), new Part<UnionAcBean>() {
            @Override
            void onData(UnionAcBean bean) {
                mGhhdList = listOf(bean.getResponseBody());
            }
        });
        load(RetrofitManger.getApiService().getGtt("0"), new Part<InformationBean>() {
            @Override
            void onData(InformationBean bean) {
                mGttList = firstThree(bean.responsebody);
            }
        });
        // Any other returned code sets mIsSignIn to false; a failed request leaves the previous
        // value.
        load(RetrofitManger.getApiService().isSignUp(memberId), new Part<ErrorCodeBean>() {
            @Override
            void onData(ErrorCodeBean bean) {
                // 060005 今天已签到
                mIsSignIn = "060005".equals(bean.code);
            }
        });
    }

    private void loadWeather(String city) {
        load(RetrofitManger.getApiService().getWeather(UrlConstant.WEATHER_BASE_URL, city), new Part<WeatherBean>() {
            @Override
            void onData(WeatherBean bean) {
                // Reads only the first result; an empty results list throws here, and onNext
                // catches and logs it, leaving the previous weather shown.
                WeatherBean.Now now = bean.getResults().get(0).getNow();
                mWeather = now.getText();
                mTemperature = now.getTemperature();
            }
        });
    }

    /**
     * Counts the request before subscribing, runs it on the IO scheduler and delivers to the Part
     * on the main thread, where the adapter can be touched.
     */
    private <T> void load(Observable<T> observable, Part<T> part) {
        mLoading++;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(part);
    }

    /**
     * 每块数据到达后重新填充整个列表
     */
    private abstract class Part<T> implements Observer<T> {

        abstract void onData(T bean);

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // Kept so onDestroy can cancel every pending request through mDisposables.
            mDisposables.add(d);
        }

        @Override
        public void onNext(@NonNull T bean) {
            // Any exception from storing a slice or rebuilding the list is logged and swallowed,
            // so the stream still goes on to onComplete and done.
            try {
                onData(bean);
                showData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            done();
        }

        @Override
        public void onComplete() {
            done();
        }

        /**
         * Runs once per request, on either completion or error but not both, so the counter tracks
         * in-flight requests. For example, five requests hit zero after the fifth finishes; a
         * later weather load takes the count from 0 to 1 and back to 0, hiding the spinner again.
         */
        private void done() {
            if (--mLoading == 0) {
                setRefreshing(false);
            }
        }
    }

    /**
     * clearData 会清空上次传入的列表，所以每次都传新的列表
     */
    private void showData() {
        // Rebuilds from the current fields every time, so sections whose request has not landed
        // stay as empty lists.
        mAdapter.clearData();
        mAdapter.setData(mLocation, mWeather, mTemperature, mIsSignIn,
                new ArrayList<>(mBannerList),
                new ArrayList<>(mXsjList),
                new ArrayList<>(mGhhdList),
                new ArrayList<>(mGttList));
        mAdapter.notifyDataSetChanged();
    }

    private static <T> List<T> listOf(List<T> list) {
        // Turns a null response list into an empty one so callers can take sizes and copies
        // without null checks.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 首页只显示前三条
     */
    private static <T> List<T> firstThree(List<T> list) {
        List<T> items = listOf(list);
        // Copies the sublist into a new list so it no longer depends on the response list; for
        // example, five items give indexes 0 to 2, two items give both, and null gives none.
        return new ArrayList<>(items.subList(0, Math.min(3, items.size())));
    }

    /**
     * Posted so the change takes effect after the layout is attached, since initData calls it
     * straight away.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so no Part callback rebuilds the adapter after the fragment
        // is destroyed.
        mDisposables.clear();
        if (mLocationService != null) {
            mLocationService.unregisterListener(mLocationListener);
            mLocationService.stop();
        }
    }
}
