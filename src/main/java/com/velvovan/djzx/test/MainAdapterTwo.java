/*
 * Builds a home screen of exactly seven full-width rows: a banner, a weather and sign-in row, two
 * channel grids, two short news lists and a union activity pager. onCreateViewHolder picks a
 * holder by view type. onBindViewHolder then calls one bind method per holder class. Each bind
 * method starts its own network or location request and fills that row's views when the callback
 * arrives. Several pieces of state are shared across rows: mViewPager, which the auto-scroll
 * handler advances; mLocationListener and mMessageReceiver, which the weather row replaces on
 * every bind; and isRunning, which the constructor and the attach listener use to start and stop
 * the scroll chain. The constructor also fires a member status query into umStatus before any row
 * is bound.
 */
package com.velvovan.djzx.test;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.net.RetrofitManger;
import com.velvovan.djzx.service.LocationService;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.activity.GoodExampleActivity;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.NewHorizonActivity;
import com.velvovan.djzx.ui.activity.SelfHelpActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.UnionAcInfoActivity;
import com.velvovan.djzx.ui.activity.UnionMatrixActivity;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.activity.WorkForumActivity;
import com.velvovan.djzx.ui.adapter.ChannelAdapter;
import com.velvovan.djzx.ui.adapter.ChannelTwoAdapter;
import com.velvovan.djzx.ui.adapter.InformationAdapter;
import com.velvovan.djzx.ui.adapter.NewHorizonAdapter;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.MemberProgressBean;
import com.velvovan.djzx.ui.bean.SignDaysBean;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.ui.bean.WeatherBean;
import com.velvovan.djzx.ui.wight.CustomSignInDialog;
import com.velvovan.djzx.ui.wight.MyPagerAdapter;
import com.velvovan.djzx.utils.BannerGlideImageLoader;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // RecycleView的item分为以下几种
    private static final int TYPE_BANNER = 0; // 轮播banner图
    /**
     * Each type constant equals the row position that getItemViewType maps to it, from the banner
     * at 0 to the headline at 6.
     */
    private static final int TYPE_WEATHER = 1;
    private static final int TYPE_CHANNEL = 2; // 首页channel
    private static final int TYPE_CHANNEL_TWO = 3; // 首页channelTwo
    private static final int TYPE_NEW_HORIZON = 4;
    private static final int TYPE_UNION_AC = 5; // 工会活动
    private static final int TYPE_HEADLINE = 6;

    /**
     * Holds the last sign-in dialog created by the click callback in signUp; it is replaced on
     * every successful sign-in.
     */
    private CustomSignInDialog customDialog;
    /**
     * Set by bindUnionAc to the latest bound pager, and read by the handler and by
     * viewPagerListener; it is null until the union activity row has been bound.
     */
    private ViewPager mViewPager;
    private Context mContext;
    /**
     * Supplied by the constructor; it is started from bindWeather and again whenever a
     * LOCATION_START broadcast arrives.
     */
    private LocationService mLocationService;
    /**
     * Only the listener from the most recent weather bind stays registered, so location results
     * update that bind's views.
     */
    private BDAbstractLocationListener mLocationListener; // 当前天气条目的定位监听
    /**
     * Written asynchronously by pQueryProgress, and only when the reply code is "000000"; before
     * that, or on any other code, it keeps its previous value.
     */
    private String umStatus;
    private String weekDay;

    // 收到LOCATION_START广播时重新开启定位
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in bindWeather and unregistered when the RecyclerView detaches; it only
            // restarts the service, so the result goes to whatever listener the last weather bind
            // registered.
            if (intent.getAction().equals("LOCATION_START")) {
                // 开启百度地图定位监听
                mLocationService.start();
            }
        }
    };

    // handler部分
    private boolean isRunning = false;
    /**
     * Drives auto-scroll with a chain of messages whose what is 0. Each message advances the pager
     * by one page and schedules the next one 10000 ms later while isRunning holds. Starting from
     * the constructor, pages advance at 5 s, 15 s, 25 s and so on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The catch keeps the chain alive when advancing fails, for example while
                // mViewPager is still null because the union row is not bound yet.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Once detach sets isRunning to false, no further message is posted and the chain ends
            // after the current one.
            if (isRunning) {
                //10秒后继续自动滚动
                handler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    /**
     * Setting isRunning here means a later attach sees it as true and does not start a second
     * message chain.
     */
    public MainAdapterTwo(Context context, LocationService ls) {
        mContext = context;
        mLocationService = ls; // 百度地图定位
        isRunning = true;
        //延迟5秒后开始自动滚动
        handler.sendEmptyMessageDelayed(0, 5000);
        // This must run after mContext is assigned, because pQueryProgress reads the member id
        // through it.
        pQueryProgress();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The new horizon and headline types inflate the same layout; only the holder class
        // created here tells them apart in onBindViewHolder.
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_banner_new, parent, false));
            case TYPE_WEATHER:
                return new WeatherHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_weather, parent, false));
            case TYPE_CHANNEL:
                return new ChannelHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout, parent, false));
            case TYPE_CHANNEL_TWO:
                return new ChannelHolderTwo(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_two, parent, false));
            case TYPE_NEW_HORIZON:
                return new NewHorizonHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_title, parent, false));
            case TYPE_UNION_AC:
                return new UnionAcHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_union_ac_viewpager, parent, false));
            case TYPE_HEADLINE:
                return new HeadlineHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_title, parent, false));
            default:
                // Reached only for types that getItemViewType never returns.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position. Every rebind, such as a row scrolling
        // back into view, issues that row's requests again.
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof WeatherHolder) {
            bindWeather((WeatherHolder) holder);
        } else if (holder instanceof ChannelHolder) {
            bindChannel((ChannelHolder) holder);
        } else if (holder instanceof ChannelHolderTwo) {
            bindChannelTwo((ChannelHolderTwo) holder);
        } else if (holder instanceof NewHorizonHolder) {
            bindNewHorizon((NewHorizonHolder) holder);
        } else if (holder instanceof UnionAcHolder) {
            bindUnionAc((UnionAcHolder) holder);
        } else if (holder instanceof HeadlineHolder) {
            bindHeadline((HeadlineHolder) holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This listener watches the RecyclerView itself, not its rows, so it pauses and resumes
        // auto-scroll as the whole list leaves or joins the window.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 重新显示时恢复自动滚动
                if (!isRunning) {
                    // The !isRunning guard stops a second message chain from starting while one is
                    // already pending.
                    isRunning = true;
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 页面关闭时停止自动滚动并注销广播
                isRunning = false;
                // removeMessages(0) drops the pending scroll message so no advance happens after
                // detach. The receiver removed here is registered again at the next weather bind.
                handler.removeMessages(0);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
            }
        });
        // Spans are adjusted only when the list uses a GridLayoutManager; other layout managers
        // keep their own sizing.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Every type that getItemViewType returns is listed here, so each of the seven
                    // rows takes the full span count; the span of 1 applies only to other types.
                    if (
                            type == TYPE_BANNER ||
                                    type == TYPE_WEATHER ||
                                    type == TYPE_CHANNEL ||
                                    type == TYPE_CHANNEL_TWO ||
                                    type == TYPE_NEW_HORIZON ||
                                    type == TYPE_UNION_AC ||
                                    type == TYPE_HEADLINE
                            ) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    // 轮播图banner
    private void bindBanner(final BannerHolder holder) {
        final Banner mBanner = holder.banner;
        final List<String> newBannerList = new ArrayList<>();
        // The banner list is fetched on each bind, with caching off. The type parameter is passed
        // through exactly as it is.
        OkGo.<String>post(Apis.banner2)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("type", "6843265746704d009503ac3f912dde46")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final List<BannerBean.Banner> bannerList = GsonUtil.processJSON(s, BannerBean.class).responsebody;

                        // Each image URL is picIp followed by the item's picture path, so three
                        // banners give three URLs. If the body is null, the exception is swallowed
                        // and the banner starts with whatever was collected, possibly nothing.
                        try {
                            for (int i = 0; i < bannerList.size(); i++) {
                                newBannerList.add(Apis.picIp + bannerList.get(i).uiPictureUrl);
                            }
                        } catch (Exception e) {
                        }

                        // Configures the banner with the collected URLs, a 5000 ms slide interval
                        // and the Glide loader, then starts it. The style and gravity numbers are
                        // passed through as given.
                        mBanner.setImages(newBannerList)
                                // 设置样式
                                .setBannerStyle(1)
                                // 设置指示器位置（当banner模式中有指示器对齐方式）
                                .setIndicatorGravity(6)
                                // 设置轮播时间
                                .setDelayTime(5000)
                                // 设置图片加载器
                                .setImageLoader(new BannerGlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // The click position indexes bannerList, which lines up
                                        // with newBannerList because both are filled in the same
                                        // order. Items with state "1" go through the login and
                                        // member checks; every other state opens
                                        // BannerInfoActivity with the tag "BANNER" and the item
                                        // id.
                                        if (bannerList.get(position).state.equals("1")) {
                                            // 未登录则弹出登录框
                                            if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                                                new LoginDialog(mContext, R.style.Dialog).show();
                                                return;
                                            }
                                            // 已经是会员，直接打开对应的活动详情
                                            if ("2".equals(UserLocalData.getUserStatus(mContext))) {
                                                UnionAcInfoActivity.runActivity(mContext,
                                                        bannerList.get(position).uiTitle,
                                                        bannerList.get(position).uiId, "1");
                                            } else {
                                                // Any stored status other than "2" gets the member
                                                // binding prompt instead of the detail page.
                                                showMemberDialog();
                                            }
                                        } else {
                                            BannerInfoActivity.runActivity(mContext,
                                                    "BANNER", bannerList.get(position).uiId);
                                        }
                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    // 天气
    private void bindWeather(final WeatherHolder holder) {
        // These locals are captured by the new location listener, so results always write into the
        // views of this bind's holder.
        final ImageView mWeatherImg = holder.weatherImg;
        final ImageView signImgView = holder.signImg;
        final TextView mWeatherCity = holder.weatherCity;
        final TextView mWeatherInfo = holder.weatherInfo;
        final TextView signTextView = holder.signTv;
        final LinearLayout layout = holder.sign;

        // 百度地图定位信息获取，先注销上次绑定时的监听
        if (mLocationListener != null) {
            // Unregistering the previous listener keeps exactly one listener active; otherwise an
            // older holder's views would also be updated.
            mLocationService.unregisterListener(mLocationListener);
        }
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 忽略定位类型为167的结果
                if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                    // 解析不为空
                    if (location.getCity() != null
                            && location.getDistrict() != null
                            && location.getStreet() != null) {
                        // 将定位的位置信息赋值
                        String address = location.getCity() + location.getDistrict() + location.getStreet();
                        // The address joins city, district and street with no separator. The text
                        // is made single-line, selected and focusable so that the marquee actually
                        // scrolls.
                        mWeatherCity.setText(address);
                        mWeatherCity.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯效果
                        mWeatherCity.setSingleLine(true);
                        mWeatherCity.setSelected(true);
                        mWeatherCity.setFocusable(true);
                        mWeatherCity.setFocusableInTouchMode(true);
                        // A weather request goes out on every qualifying location callback, keyed
                        // by city name only.
                        getWeather(location.getCity(), mWeatherInfo, mWeatherImg);
                    } else {
                        // This branch runs only when city, district or street is null.
                        // Server-error results skip both branches and leave the previous text
                        // unchanged.
                        mWeatherCity.setText(R.string.get_location_fail);
                    }
                }
            }
        };
        // The listener is registered before start so that the first location fix is delivered to
        // it.
        mLocationService.registerListener(mLocationListener);

        mLocationService.start();
        // The sign-in state is queried again on every bind of this row.
        signUp(layout, signImgView, signTextView);

        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCATION_START");
        // Unregistering before registering prevents duplicate delivery of LOCATION_START when this
        // row is bound more than once.
        bManager.unregisterReceiver(mMessageReceiver); // 避免重复注册
        bManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    // 频道
    private void bindChannel(final ChannelHolder holder) {
        final GridView gridView = holder.gridView;
        List<ChannelBean> datas = ModelData.getMainChannel(); // 获取数据集合
        // The column count equals the channel count, so all channels sit in one row; four channels
        // give four columns.
        gridView.setNumColumns(datas.size()); // 设置列数
        gridView.setAdapter(new ChannelAdapter(mContext, datas, ""));
        channelListener(gridView); // 点击事件监听
    }

    // 频道2
    private void bindChannelTwo(final ChannelHolderTwo holder) {
        final GridView gridView = holder.gridView;
        List<ChannelBean> datas = ModelData.getMainChannelTwo(); // 获取数据集合
        // The column count is fixed at two, so channel entries wrap two per row.
        gridView.setNumColumns(2); // 设置列数
        gridView.setAdapter(new ChannelTwoAdapter(mContext, datas));
        channelTwoListener(gridView); // 点击事件监听
    }

    // 新·视界
    private void bindNewHorizon(final NewHorizonHolder holder) {
        RecyclerView mRecyclerView = holder.recyclerView; // 赋予RecyclerView
        TextView mTextView = holder.title;
        final LinearLayout mViewMore = holder.viewMore;
        mTextView.setText("新·视界"); // 赋予标题
        mRecyclerView.setItemAnimator(new DefaultItemAnimator()); // 设置默认的动画效果
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled from the response; until then the list
        // shows nothing.
        final NewHorizonAdapter mAdapter = new NewHorizonAdapter(null); // 添加适配器
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.isFirstOnly(false);
        // The list is fetched on each bind, with caching off.
        OkGo.<String>post(Apis.syxsjList)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            InformationBean bean = GsonUtil.processJSON(s, InformationBean.class);
                            final List ilist = bean.responsebody;
                            final List newList = new ArrayList<>();
                            // 最多取前3条
                            for (int i = 0; i < 3 && i < ilist.size(); i++) {
                                newList.add(ilist.get(i));
                            }
                            mAdapter.setNewData(newList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while parsing, such as a null body, hides the view-more
                            // link and leaves the list empty.
                            mViewMore.setVisibility(View.GONE); // 隐藏
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
        // The listener is attached right away, whatever the outcome of the request.
        mViewMore.setOnClickListener(new View.OnClickListener() { // 赋予查看更多列表的事件
            @Override
            public void onClick(View v) {
                NewHorizonActivity.runActivity(mContext);
            }
        });
    }

    // 工会活动
    private void bindUnionAc(final UnionAcHolder holder) {
        holder.itemTitle.setText("工汇活动");
        final LinearLayout mViewMore = holder.viewMore;
        // Storing the pager in the shared field makes the handler's auto-scroll and
        // viewPagerListener act on this, the latest bound pager.
        mViewPager = holder.viewpager;
        final TextView mTitle = holder.title;
        final View mBottomView = holder.bottomView;
        // The request runs on an io thread, and results are delivered on the main thread so the
        // callbacks can touch views directly.
        RetrofitManger.getApiService().getUnionActive("0", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnionAcBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull final UnionAcBean bean) {
                        try {
                            final List<UnionAcBean.ResponseBody> list = bean.getResponseBody();
                            // An empty list throws here, which lands in the catch that hides the
                            // pager, title, view-more link and bottom view.
                            mTitle.setText(list.get(0).getActivityTitle());
                            mViewPager.setPageMargin(10);
                            // Keeps three pages on each side of the current page alive, with a
                            // page margin of 10.
                            mViewPager.setOffscreenPageLimit(3);
                            mViewPager.setAdapter(new MyPagerAdapter() {
                                @Override
                                public int getRealCount() {
                                    // instantiateItem passes the pager position through
                                    // getRealPosition before indexing list; getRealCount reports
                                    // the list size to MyPagerAdapter.
                                    return list.size();
                                }

                                @Override
                                public Object instantiateItem(final ViewGroup container, int position) {
                                    ImageView imageView = new ImageView(mContext);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    final int realPosition = getRealPosition(position);

                                    GlideImageLoader.load(mContext, Apis.picIp +
                                            list.get(realPosition).getActivityPictureAddress(), imageView);

                                    // The image is added to the container and also returned,
                                    // because the pager uses the returned object as the key for
                                    // that page.
                                    container.addView(imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The same gating as banner clicks: an empty stored
                                            // password shows the login dialog, status "2" opens
                                            // the activity detail, and any other status shows the
                                            // member prompt.
                                            if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                                                new LoginDialog(mContext, R.style.Dialog).show();
                                                return;
                                            }
                                            // 已经是会员，直接打开对应的活动详情
                                            if ("2".equals(UserLocalData.getUserStatus(mContext))) {
                                                UnionAcInfoActivity.runActivity(mContext,
                                                        list.get(realPosition).getActivityTitle(),
                                                        list.get(realPosition).getActivityManagementId(), "1");
                                            } else {
                                                showMemberDialog();
                                            }
                                        }
                                    });
                                    return imageView;
                                }
                            });
                            // viewPager的监听事件监听
                            viewPagerListener(mTitle, list);

                        } catch (Exception e) {
                            // On a parse failure or an empty list, the view-more link is set to
                            // GONE along with the other three views.
                            mViewMore.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.GONE);
                            mTitle.setVisibility(View.GONE);
                            mBottomView.setVisibility(View.GONE);
                        }
                    }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a request error, view-more becomes INVISIBLE and keeps its space, while the
                // other three views collapse.
                mViewMore.setVisibility(View.INVISIBLE);
                mViewPager.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
        // The view-more link opens the full activity list whatever the outcome of the request.
        mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionAcActivity.runActivity(mContext, "1",
                        mContext.getString(R.string.union_ac));
            }
        });
    }

    private void showMemberDialog() {
        // Only a confirming click opens MemberBindingActivity; the cancel button starts nothing.
        new CustomDialog(mContext, R.style.Dialog, mContext.getString(R.string.member_binding),
                new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mContext.startActivity(new Intent(mContext, MemberBindingActivity.class));
                        }
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel))
                .setPositiveButton(mContext.getString(R.string.to_authenticate))
                .setPositiveButtonColor(mContext.getResources().getColor(R.color.light_blue))
                .setTitleShow(true).show();
    }

    // 工头条
    private void bindHeadline(final HeadlineHolder holder) {
        RecyclerView mRecyclerView = holder.recyclerView; // 赋予RecyclerView
        TextView mTextView = holder.title;
        final LinearLayout mViewMore = holder.viewMore;
        mTextView.setText("工头条"); // 赋予标题
        mRecyclerView.setItemAnimator(new DefaultItemAnimator()); // 设置默认的动画效果
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final InformationAdapter mAdapter = new InformationAdapter(null); // 添加适配器
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.isFirstOnly(false);
        // The headline list is fetched on each bind, with caching off and num set to "0".
        OkGo.<String>post(Apis.gttList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            final List ilist = GsonUtil.processJSON(s,
                                    InformationBean.class).responsebody;
                            final List newList = new ArrayList<>();
                            // Keeps up to three items: four items give three, and an empty body
                            // matches no branch, so the list is set to empty.
                            if (ilist.size() == 1) {
                                newList.add(ilist.get(0));
                            } else if (ilist.size() == 2) {
                                newList.add(ilist.get(0));
                                newList.add(ilist.get(1));
                            } else if (ilist.size() >= 3) {
                                newList.add(ilist.get(0));
                                newList.add(ilist.get(1));
                                newList.add(ilist.get(2));
                            }

                            mAdapter.setNewData(newList);
                        } catch (Exception e) {
                            // A parse failure, such as a null body, hides view-more and leaves the
                            // list without data.
                            mViewMore.setVisibility(View.GONE); // 隐藏
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
        mViewMore.setOnClickListener(new View.OnClickListener() { // 查看更多暂无响应
            @Override
            public void onClick(View v) {
            }
        });
    }

    // 表格布局的监听事件
    public void channelListener(final GridView gridView) {
        // Grid positions 0 to 3 open the new horizon list, forum, matrix and example screens; any
        // other position does nothing. The intent is shared and only gets its class set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(); // 创建一个意图
                switch (position) {
                    case 0:
                        NewHorizonActivity.runActivity(mContext);
                        break;
                    case 1:
                        intent.setClass(mContext, WorkForumActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(mContext, UnionMatrixActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        // 优秀案例
                        intent.setClass(mContext, GoodExampleActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    // 表格布局的监听事件2
    public void channelTwoListener(final GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The member id is read on every click, so a login made after binding is picked
                // up.
                String memberId = UserLocalData.getMemberId(mContext);
                switch (position) {
                    case 0:
                        // 工会活动
                        UnionAcActivity.runActivity(mContext, "1",
                                mContext.getString(R.string.union_ac));
                        break;
                    case 1:
                        // 自助服务
                        mContext.startActivity(new Intent(mContext, SelfHelpActivity.class));
                        break;
                    case 2:
                        // 工惠生活
                        if (TextUtils.isEmpty(memberId)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        } else {
                            String url = "https://h5.lifeportal.example/?account=YOUR_ACCOUNT&uuid=YOUR_UUID";
                            WebViewActivity.runActivity(mContext, "工惠生活", url);
                        }
                        break;
                    case 3:
                        // 积分商城
                        if (TextUtils.isEmpty(memberId)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        } else {
                            // The points page address carries the current member id as a query
                            // parameter.
                            String url = "http://203.0.113.10:8091/api/sun-action1.html?memberId=" + memberId;
                            WebViewActivity.runActivity(mContext, "积分商城", url);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fetches current weather for the city and writes it to mWeatherInfo when the reply arrives.
     * The image is set at the end, before any reply, so it shows even if the request fails.
     */
    public void getWeather(String cityName, final TextView mWeatherInfo, final ImageView weatherImg) {
        OkGo.<String>get(Apis.weatherIp)
                .params("key", "YOUR_WEATHER_API_KEY")
                .params("location", cityName)
                .params("language", "zh-Hans")
                .params("unit", "c")
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WeatherBean entity = GsonUtil.processJSON(s, WeatherBean.class);
                        // Only the first entry of the results list is used.
                        String currentCondition = entity.getResults().get(0).getNow().getText();
                        String temperature = entity.getResults().get(0).getNow().getTemperature();
                        // For condition "晴" and temperature "25", the text reads the weekday, then
                        // "，晴 25℃".
                        mWeatherInfo.setText(TimeUtil.getWeek() + "，" + currentCondition + " " + temperature + "℃");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
        weatherImg.setImageResource(R.mipmap.weather_cloudy); // 赋予图片
    }

    public void signUp(final LinearLayout mSign,
                       final ImageView signImg,
                       final TextView signTv) {
        // The member id is read once at bind time and reused both by the check request and by the
        // later click request.
        final String memberId = UserLocalData.getMemberId(mContext);
        // 判断用户是否已签到
        OkGo.<String>post(Apis.isSign)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean errorCode = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        // Code "060005" puts the row into its signed state: disabled, no
                        // background, icon hidden and text "已签到". Any other code makes the row
                        // clickable instead.
                        if (errorCode.code.equals("060005")) {
                            mSign.setEnabled(false);
                            mSign.setBackgroundDrawable(null);
                            signImg.setVisibility(View.GONE);
                            signTv.setText("已签到");
                        } else {
                            // Every click sends a new signDays request, so repeated clicks before
                            // a reply each post once.
                            mSign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OkGo.<String>post(Apis.signDays)
                                            .params("memberId", memberId)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    SignDaysBean bean = GsonUtil.processJSON(s, SignDaysBean.class);
                                                    switch (bean.code) {
                                                        // Code "000000" shows the dialog with the returned
                                                        // day count, then applies the same signed state as
                                                        // "060005".
                                                        case "000000":
                                                            customDialog = new CustomSignInDialog(mContext,
                                                                    R.style.Dialog, "" + bean.signday);
                                                            customDialog.show();
                                                            mSign.setEnabled(false);
                                                            mSign.setBackgroundDrawable(null);
                                                            signImg.setVisibility(View.GONE);
                                                            signTv.setText("已签到");
                                                            break;
                                                        case "060005":
                                                            mSign.setEnabled(false);
                                                            mSign.setBackgroundDrawable(null);
                                                            signImg.setVisibility(View.GONE);
                                                            signTv.setText("已签到");
                                                            break;
                                                        // Code "060004" shows the login dialog; codes not
                                                        // listed leave the row as it is.
                                                        case "060004":

                                                            new LoginDialog(mContext, R.style.Dialog).show();
                                                            break;
                                                    }

                                                }
                                            });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Replaces any earlier page listener on the shared pager, so titles follow the list of the
     * latest union bind.
     */
    private void viewPagerListener(final TextView mTitle, final List<UnionAcBean.ResponseBody> list) {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps pager positions back into the list, so with three items position
                // 7 shows index 1. An empty list never reaches this point, because list.get(0)
                // would already have thrown in bindUnionAc.
                mTitle.setText(list.get(position % list.size()).getActivityTitle()); // 显示选中页的标题
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs from the constructor, before any row is bound. It is asynchronous, so umStatus may
     * still be unset while rows are binding.
     */
    public void pQueryProgress() {
        final String memberId = UserLocalData.getMemberId(mContext);
        OkGo.<String>post(Apis.findUnionMemberStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MemberProgressBean bean = GsonUtil.processJSON(s, MemberProgressBean.class);
                        // Only code "000000" updates umStatus; other codes leave it unchanged.
                        if (bean.code.equals("000000")) {
                            umStatus = bean.responsebody.umStatus;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven whatever the data; sections with empty or failed responses
        // hide their own parts rather than removing their row.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 6 map one to one onto the seven type constants.
        if (position == 0) {
            // 轮播图
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_WEATHER;
        } else if (position == 2) {
            return TYPE_CHANNEL;
        } else if (position == 3) {
            return TYPE_CHANNEL_TWO;
        } else if (position == 4) {
            return TYPE_NEW_HORIZON;
        } else if (position == 5) {
            return TYPE_UNION_AC;
        } else if (position == 6) {
            return TYPE_HEADLINE;
        }
        // Reached only for positions above 6, which the fixed count of seven never produces.
        return TYPE_CHANNEL;
    }

    /**
     * Holds the banner view that bindBanner fills with remote images.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holds the weather views and the sign-in row that bindWeather and signUp update.
     */
    class WeatherHolder extends RecyclerView.ViewHolder {

        private ImageView weatherImg; // 天气图片
        private TextView weatherCity; // 城市
        private TextView weatherInfo; // 天气温度
        private ImageView signImg; // 签到的图片
        private TextView signTv; // 签到的文字
        private LinearLayout sign; // 签到

        public WeatherHolder(View itemView) {
            super(itemView);
            weatherImg = (ImageView) itemView.findViewById(R.id.weather_img);
            weatherCity = (TextView) itemView.findViewById(R.id.weather_city);
            weatherInfo = (TextView) itemView.findViewById(R.id.weather_info);
            signImg = (ImageView) itemView.findViewById(R.id.sign_img);
            signTv = (TextView) itemView.findViewById(R.id.sign_tv);
            sign = (LinearLayout) itemView.findViewById(R.id.sign_ll);
        }
    }

    /**
     * Looks up the same grid id as ChannelHolderTwo, but inside a different layout.
     */
    class ChannelHolder extends RecyclerView.ViewHolder {

        private GridView gridView; // channelAdapter

        public ChannelHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
        }
    }

    /**
     * Its grid uses the two-column layout and the second channel list.
     */
    class ChannelHolderTwo extends RecyclerView.ViewHolder {

        private GridView gridView;

        public ChannelHolderTwo(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
        }
    }

    /**
     * Shares the list-with-title layout and its ids with HeadlineHolder.
     */
    class NewHorizonHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;
        private LinearLayout viewMore;

        public NewHorizonHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            title = (TextView) itemView.findViewById(R.id.item_text_view);
            viewMore = (LinearLayout) itemView.findViewById(R.id.view_more_ll);
        }
    }

    /**
     * Holds the pager, its caption and the views that bindUnionAc hides on failure.
     */
    class UnionAcHolder extends RecyclerView.ViewHolder {

        private ViewPager viewpager;
        private TextView itemTitle;
        private LinearLayout viewMore;
        private TextView title;
        private View bottomView;

        public UnionAcHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.item_text_view);
            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            viewMore = (LinearLayout) itemView.findViewById(R.id.view_more_ll);
            title = (TextView) itemView.findViewById(R.id.title);
            bottomView = itemView.findViewById(R.id.bottom_view);
        }
    }

    /**
     * Uses the same layout and ids as NewHorizonHolder; only its bind method differs.
     */
    class HeadlineHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;
        private LinearLayout viewMore;

        public HeadlineHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            title = (TextView) itemView.findViewById(R.id.item_text_view);
            viewMore = (LinearLayout) itemView.findViewById(R.id.view_more_ll);
        }
    }
}
