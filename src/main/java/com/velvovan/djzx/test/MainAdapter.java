/*
 * Builds a home screen as a fixed list of eight sections: a banner carousel, a location and
 * weather row with a daily sign-in button, two channel grids, a legal-service card, two short news
 * lists and a paged activity carousel. Each section fills itself when it is bound, by sending its
 * own network request and writing the reply straight into that holder's views, so rebinding a
 * section sends its request again. A Handler loop turns the activity carousel's ViewPager one page
 * at a time while the list is attached to a window, first after five seconds and then every ten.
 * The ViewPager it turns is only known once the activity section has been bound. The weather
 * section registers the location listener and a local broadcast receiver that restarts location
 * updates, and detaching the list stops the page loop and unregisters that receiver.
 */
package com.velvovan.djzx.test;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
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
import com.velvovan.djzx.ui.activity.ModelLegalServiceActivity;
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

/**
 * Adapter for the eight home sections; position and view type map one to one, so a section always
 * sits at the same row and there is no backing data list.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; getItemViewType returns type n for position n over positions 0 to 7, so these
     * values also act as the fixed row positions of the sections.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_WEATHER = 1;
    private static final int TYPE_CHANNEL = 2;
    private static final int TYPE_LEGAL_SERVICES = 3;
    private static final int TYPE_CHANNEL_TWO = 4;
    private static final int TYPE_NEW_HORIZON = 5;
    private static final int TYPE_UNION_AC = 6;
    private static final int TYPE_HEADLINE = 7;

    /**
     * Used to inflate nothing directly but to start activities, build dialogs, read stored user
     * data and look up the LocalBroadcastManager.
     */
    private Context mContext;
    /**
     * Location service passed in by the owner; this adapter registers its own listener on it and
     * starts it, but never stops it.
     */
    private LocationService mLocationService;
    /**
     * Set only in bindUnionAc; read by the page-turning handler and by viewPagerListener, and null
     * until the activity section has been bound at least once.
     */
    private ViewPager mViewPager;
    private String weekDay;
    /**
     * Filled by pQueryProgress only when the membership query returns code "000000"; otherwise it
     * keeps its previous value, which starts as null.
     */
    private String umStatus;
    /**
     * Holds the most recent sign-in result dialog, replaced each time a sign-in succeeds.
     */
    private CustomSignInDialog customDialog;
    /**
     * The one location listener currently registered; bindWeather unregisters the previous one
     * before creating a new one, so a rebind does not leave an older listener writing into stale
     * views.
     */
    private BDAbstractLocationListener mLocationListener;
    /**
     * Restarts location updates whenever a local "LOCATION_START" broadcast arrives; registered in
     * bindWeather and unregistered when the RecyclerView detaches from its window.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registering filter only lists "LOCATION_START", so this check matches every
            // broadcast this receiver is given.
            if (intent.getAction().equals("LOCATION_START")) {
                mLocationService.start();
            }
        }
    };

    /**
     * The constructor starts the page loop itself and sets isRunning first, so the attach
     * listener's guard sees the loop as running and does not post a second chain of messages.
     */
    public MainAdapter(Context context, LocationService locationService) {
        mContext = context;
        mLocationService = locationService;
        isRunning = true;
        // The first page turn is due after five seconds; if the activity section has not been
        // bound by then, mViewPager is still null, the handler's catch absorbs that and the loop
        // is rescheduled anyway.
        handler.sendEmptyMessageDelayed(0, 5000);
        // Membership status is queried once here, not on each bind, so umStatus is not refreshed
        // while this adapter lives.
        pQueryProgress();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Stays null only for a type outside the eight constants, which getItemViewType never
        // returns for positions 0 to 7.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_BANNER:
                holder = new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_new, viewGroup, false));
                break;
            case TYPE_WEATHER:
                holder = new WeatherHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weather, viewGroup, false));
                break;
            case TYPE_CHANNEL:
                holder = new ChannelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_layout, viewGroup, false));
                break;
            case TYPE_LEGAL_SERVICES:
                holder = new LegalServiceHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_model_worker_legal_services, viewGroup, false));
                break;
            case TYPE_CHANNEL_TWO:
                holder = new ChannelHolderTwo(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_layout_two, viewGroup, false));
                break;
            case TYPE_NEW_HORIZON:
                holder = new NewHorizonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_title, viewGroup, false));
                break;
            case TYPE_UNION_AC:
                holder = new UnionAcHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_union_ac_viewpager, viewGroup, false));
                break;
            case TYPE_HEADLINE:
                holder = new HeadlineHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_title, viewGroup, false));
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on position; each bind method sends fresh
     * network requests, so a section scrolled out and rebound loads its data again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof WeatherHolder) {
            bindWeather((WeatherHolder) holder);
        } else if (holder instanceof ChannelHolder) {
            bindChannel((ChannelHolder) holder);
        } else if (holder instanceof ChannelHolderTwo) {
            bindChannelTwo((ChannelHolderTwo) holder);
        } else if (holder instanceof LegalServiceHolder) {
            bindLegalService((LegalServiceHolder) holder);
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
        // The listener is attached to the RecyclerView itself, so these callbacks follow the whole
        // list entering or leaving a window, not single rows.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only restarts the loop when it was stopped, so reattaching never leaves two
                // message chains turning the pager at once.
                if (!isRunning) {
                    isRunning = true;
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                //页面关闭时停止自动翻页并注销广播
                isRunning = false;
                // Clearing the queued message stops a turn that is already pending; setting
                // isRunning false alone would only stop the next rescheduling after it.
                handler.removeMessages(0);
                // Once unregistered, the receiver comes back only when the weather row is bound
                // again, because bindWeather is the only place that registers it.
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
            }
        });
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // With a grid layout manager, every position reports the full span count, so each section
        // always takes a whole row; other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at eight, matching the positions 0 to 7 handled by getItemViewType.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_WEATHER;
        } else if (position == 2) {
            return TYPE_CHANNEL;
        } else if (position == 3) {
            return TYPE_LEGAL_SERVICES;
        } else if (position == 4) {
            return TYPE_CHANNEL_TWO;
        } else if (position == 5) {
            return TYPE_NEW_HORIZON;
        } else if (position == 6) {
            return TYPE_UNION_AC;
        } else if (position == 7) {
            return TYPE_HEADLINE;
        } else {
            // Fallback for positions above 7, which getItemCount never produces.
            return TYPE_CHANNEL;
        }
    }

    /**
     * The holders only cache view references found by id; all data loading and click wiring
     * happens in the bind methods.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * sign is the tappable sign-in area, and signImg and signTv are its icon and label, which
     * signUp hides and rewrites once the user has signed in.
     */
    class WeatherHolder extends RecyclerView.ViewHolder {

        private ImageView weatherImg;
        private TextView weatherCity;
        private TextView weatherInfo;
        private ImageView signImg;
        private TextView signTv;
        private LinearLayout sign;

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

    class ChannelHolder extends RecyclerView.ViewHolder {

        private GridView gridView;

        public ChannelHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
        }
    }

    /**
     * Looks up the same gv_channel id as ChannelHolder, but inside a different layout,
     * item_channel_layout_two.
     */
    class ChannelHolderTwo extends RecyclerView.ViewHolder {

        private GridView gridView;

        public ChannelHolderTwo(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
        }
    }

    class LegalServiceHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout view;

        public LegalServiceHolder(View itemView) {
            super(itemView);
            view = (ConstraintLayout) itemView.findViewById(R.id.rootView);
        }
    }

    /**
     * Shares the item_list_title layout with HeadlineHolder; the two differ only in the title
     * text, the request they send and the adapter they use.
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
     * itemTitle is the section heading, while title is the caption under the pager that
     * onPageSelected updates to the current activity.
     */
    class UnionAcHolder extends RecyclerView.ViewHolder {

        private TextView itemTitle;
        private ViewPager viewpager;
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

    /**
     * Read by the handler after each page turn to decide whether to schedule the next one; cleared
     * on detach.
     */
    private boolean isRunning = false;//是否继续自动翻页
    /**
     * Built without an explicit Looper, so it runs on the Looper of the thread that creates the
     * adapter, which lets it touch the ViewPager directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Moves one page forward; any exception, such as a null mViewPager before the
                // activity section is bound, is printed and the loop carries on.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isRunning) {
                // After the first five-second delay set elsewhere, every following turn comes ten
                // seconds after the previous one while isRunning stays true.
                handler.sendEmptyMessageDelayed(0, 10000);//发送消息
            }
        }
    };

    /**
     * Requests the banner list, turns each entry's relative picture path into a full URL and then
     * configures and starts the Banner with those images and a click handler.
     */
    private void bindBanner(final BannerHolder bannerHolder) {
        final Banner mBanner = bannerHolder.banner;
        // Collected in the same order as bannerList, so a click position from the Banner indexes
        // the matching entry in bannerList.
        final List<String> newBannerList = new ArrayList<>();

        // Sent with num "0" and a fixed type value and without caching, so every bind fetches a
        // fresh list.
        OkGo.<String>post(Apis.banner2)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("type", "6843265746704d009503ac3f912dde46")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        final BannerBean bannerBean = GsonUtil.processJSON(s, BannerBean.class);
                        final List<BannerBean.Banner> bannerList = bannerBean.responsebody;

                        // If responsebody is null, size() throws and the catch leaves
                        // newBannerList empty; the Banner is still configured and started with
                        // whatever was collected.
                        try {
                            for (int i = 0; i < bannerList.size(); i++) {
                                // Each image URL is Apis.picIp followed by the entry's
                                // uiPictureUrl.
                                newBannerList.add(Apis.picIp + bannerList.get(i).uiPictureUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The Banner switches slides every 5000 ms and loads images through
                        // BannerGlideImageLoader; style and gravity are passed as the library's
                        // integer constants.
                        mBanner.setImages(newBannerList)
                                .setBannerStyle(1)
                                .setIndicatorGravity(6)
                                .setDelayTime(5000)
                                .setImageLoader(new BannerGlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Entries with state "1" lead to the activity detail page
                                        // and need a stored password and a status of "2"; entries
                                        // with any other state open BannerInfoActivity without
                                        // checks.
                                        if (bannerList.get(position).state.equals("1")) {
                                            // An empty stored password is taken to mean the user
                                            // is not logged in, so only the login dialog is shown.
                                            if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                                                LoginDialog loginDialog = new LoginDialog(mContext, R.style.Dialog);
                                                loginDialog.show();
                                            } else {
                                                if ("2".equals(UserLocalData.getUserStatus(mContext))) {
                                                    //认证

                                                    UnionAcInfoActivity.runActivity(mContext, bannerList.get(position).uiTitle, bannerList.get(position).uiId, "1");
                                                } else {
                                                    //未认证

                                                    showMemberDialog();
                                                }
                                            }
                                        } else {
                                            //其他状态打开详情页
                                            BannerInfoActivity.runActivity(mContext, "BANNER", bannerList.get(position).uiId);
                                        }
                                    }
                                })
                                .start();
                    }

                    // Only defers to the base callback, so on a failed request the Banner is never
                    // given images or started.
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Wires the weather row: replaces the location listener, starts location updates, checks
     * today's sign-in state and registers the restart receiver.
     */
    private void bindWeather(WeatherHolder weatherHolder) {
        final ImageView mWeatherImg = weatherHolder.weatherImg;
        final ImageView signImg = weatherHolder.signImg;
        final TextView mWeatherCity = weatherHolder.weatherCity;
        final TextView mWeatherInfo = weatherHolder.weatherInfo;
        final TextView signTv = weatherHolder.signTv;
        final LinearLayout sign = weatherHolder.sign;

        // Without this, each rebind would add another listener to the shared service, and older
        // ones would keep writing into views of recycled holders.
        if (mLocationListener != null) {
            mLocationService.unregisterListener(mLocationListener);
        }
        mLocationListener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix is ignored and the row keeps its current text.
                if (bdLocation == null)
                    return;
                // A server-error fix leaves the row unchanged; every other fix type goes on to the
                // address checks.
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    //定位失败
                } else {
                    // City, district and street must all be present; they are joined with no
                    // separator, and if any one is missing the row shows the location-failure
                    // string instead.
                    if (bdLocation.getCity() != null && bdLocation.getDistrict() != null && bdLocation.getStreet() != null) {
                        String location = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet();
                        mWeatherCity.setText(location);
                        // Marquee scrolling needs single-line text and a selected or focused view,
                        // so the following calls set those up so a long address scrolls.
                        mWeatherCity.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑动效果
                        mWeatherCity.setSingleLine(true);
                        mWeatherCity.setSelected(true);
                        mWeatherCity.setFocusable(true);
                        mWeatherCity.setFocusableInTouchMode(true);
                        // Weather is queried by city name only; district and street affect only
                        // the displayed text.
                        getWeather(bdLocation.getCity(), mWeatherInfo, mWeatherImg);
                    } else {
                        mWeatherCity.setText(R.string.get_location_fail);
                    }
                }
            }
        };
        // The listener is registered before start so the first fix produced by this start reaches
        // it.
        mLocationService.registerListener(mLocationListener);
        mLocationService.start();
        // The sign-in state is checked on every bind, independent of whether location succeeds.
        signUp(sign, signImg, signTv);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOCATION_START");
        // Unregistering first keeps a single registration of the receiver when the weather row is
        // bound again.
        broadcastManager.unregisterReceiver(mMessageReceiver);
        broadcastManager.registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Uses as many columns as there are channel entries, so all of them fit in one row; for
     * example four entries give four columns, which channelListener maps by index 0 to 3.
     */
    private void bindChannel(ChannelHolder channelHolder) {
        GridView gridView = channelHolder.gridView;
        List<ChannelBean> beans = ModelData.getMainChannel();
        gridView.setNumColumns(beans.size());
        gridView.setAdapter(new ChannelAdapter(mContext, beans, ""));
        channelListener(gridView);
    }

    /**
     * Each tap sends readPeopleNumber's request and then opens the legal-service page at once,
     * without waiting for the reply.
     */
    private void bindLegalService(LegalServiceHolder legalServiceHolder) {
        legalServiceHolder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                readPeopleNumber();
                mContext.startActivity(new Intent(mContext, ModelLegalServiceActivity.class));
            }
        });
    }

    /**
     * Posts the stored member id; the success callback does not read the reply, so the request has
     * no effect on this screen.
     */
    private void readPeopleNumber() {
        String memberId = UserLocalData.getMemberId(mContext);
        OkGo.<String>post(Apis.layerServicePeople)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                    }

                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fixed at two columns, so the entries wrap into rows of two; channelTwoListener handles the
     * indices 0 to 3.
     */
    private void bindChannelTwo(ChannelHolderTwo channelHolder) {
        GridView gridView = channelHolder.gridView;
        List<ChannelBean> beans = ModelData.getMainChannelTwo();
        gridView.setNumColumns(2);
        gridView.setAdapter(new ChannelTwoAdapter(mContext, beans));
        channelTwoListener(gridView);
    }

    /**
     * Builds an empty list adapter right away and fills it with at most the first three items once
     * the reply arrives.
     */
    private void bindNewHorizon(final NewHorizonHolder holder) {
        RecyclerView recyclerView = holder.recyclerView;
        TextView itemTitle = holder.title;
        final LinearLayout mViewMore = holder.viewMore;
        itemTitle.setText("新·视界");

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no data so the list can be shown before the request finishes; setNewData
        // fills it later.
        final NewHorizonAdapter mAdapter = new NewHorizonAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.isFirstOnly(false);

        OkGo.<String>post(Apis.syxsjList)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        try {
                            InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                            List<InformationBean.Information> beans = informationBean.responsebody;
                            List<InformationBean.Information> newBeans = new ArrayList<>();

                            // Copies at most three items: a reply of five gives the first three, a
                            // reply of two gives both, and an empty reply leaves the list empty.
                            for (int i = 0; i < 3 && i < beans.size(); i++) {
                                newBeans.add(beans.get(i));
                            }

                            mAdapter.setNewData(newBeans);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while parsing or reading the reply hides the view-more
                            // link and leaves the list empty.
                            mViewMore.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

        mViewMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewHorizonActivity.runActivity(mContext);
            }
        });
    }

    /**
     * Loads the activity list into the pager and points the shared mViewPager field at this
     * holder's pager, which is what the auto-turn handler moves.
     */
    private void bindUnionAc(final UnionAcHolder holder) {
        holder.itemTitle.setText("工汇活动");

        final LinearLayout mViewMore = holder.viewMore;
        mViewPager = holder.viewpager;
        final TextView mTitle = holder.title;
        final View mBottomView = holder.bottomView;

        // The query runs on the io scheduler and its result is delivered on the Android main
        // thread, so onNext and onError can change views directly.
        RetrofitManger.getApiService()
                .getUnionActive("0", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnionAcBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UnionAcBean unionAcBean) {
                        try {
                            // A null body or an empty list throws at the next line, and the catch
                            // hides the whole section.
                            final List<UnionAcBean.ResponseBody> list = unionAcBean.getResponseBody();

                            mTitle.setText(list.get(0).getActivityTitle());
                            // Pages are spaced 10 pixels apart, and up to three pages on each side
                            // stay created so their images are not reloaded when swiping back.
                            mViewPager.setPageMargin(10);
                            mViewPager.setOffscreenPageLimit(3);

                            mViewPager.setAdapter(new MyPagerAdapter() {
                                @Override
                                public Object instantiateItem(ViewGroup container, int position) {
                                    final ImageView mImageView = new ImageView(mContext);
                                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // getRealPosition turns the pager position into an index of
                                    // list, the same reduction onPageSelected does with the modulo
                                    // of list size.
                                    final int realPosition = getRealPosition(position);
                                    GlideImageLoader.load(mContext, Apis.picIp + list.get(realPosition).getActivityPictureAddress(), mImageView);
                                    // The PagerAdapter contract needs the page view added to the
                                    // container here; the returned view is the key used for that
                                    // page.
                                    container.addView(mImageView);

                                    mImageView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Same gating as the banner: no stored password shows
                                            // the login dialog, a status of "2" opens the detail
                                            // page and any other status shows the member-binding
                                            // dialog.
                                            if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                                                LoginDialog loginDialog = new LoginDialog(mContext, R.style.Dialog);
                                                loginDialog.show();
                                            } else {
                                                if ("2".equals(UserLocalData.getUserStatus(mContext))) {
                                                    //认证

                                                    UnionAcInfoActivity.runActivity(mContext, list.get(realPosition).getActivityTitle(),
                                                            list.get(realPosition).getActivityManagementId(), "1");
                                                } else {
                                                    //未认证

                                                    showMemberDialog();
                                                }
                                            }
                                        }
                                    });

                                    return mImageView;
                                }

                                @Override
                                public int getRealCount() {
                                    // The pager adapter is told the real number of activities,
                                    // which getRealPosition uses to map positions into list.
                                    return list.size();
                                }
                            });
                            // Installed after the adapter so page changes update the caption from
                            // the same list the pages were built from.
                            viewPagerListener(mTitle, list);
                        } catch (Exception e) {
                            mViewMore.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.GONE);
                            mTitle.setVisibility(View.GONE);
                            mBottomView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request also hides the section, but the view-more link becomes
                        // INVISIBLE, so it still keeps its space in the layout.
                        mViewMore.setVisibility(View.INVISIBLE);
                        mViewPager.setVisibility(View.GONE);
                        mTitle.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Opens the full activity list with the same arguments as the first entry of the second
        // channel grid.
        mViewMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UnionAcActivity.runActivity(mContext, "1", mContext.getString(R.string.union_ac));
            }
        });
    }

    /**
     * Asks the user to bind a union membership; only the confirm choice starts
     * MemberBindingActivity.
     */
    private void showMemberDialog() {
        CustomDialog cd = new CustomDialog(mContext, R.style.Dialog, mContext.getString(R.string.member_binding),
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
                .setTitleShow(true);
        cd.show();
    }

    /**
     * Same structure as bindNewHorizon but for the headline list, with num "0" and
     * InformationAdapter.
     */
    private void bindHeadline(HeadlineHolder headlineHolder) {
        RecyclerView recyclerView = headlineHolder.recyclerView;
        TextView itemTitle = headlineHolder.title;
        final LinearLayout mViewMore = headlineHolder.viewMore;
        itemTitle.setText("工头条");

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final InformationAdapter mAdapter = new InformationAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.isFirstOnly(false);

        OkGo.<String>post(Apis.gttList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(final String str, Call call, okhttp3.Response response) {
                        try {
                            InformationBean bean = GsonUtil.processJSON(str, InformationBean.class);
                            List<InformationBean.Information> beans = bean.responsebody;
                            List<InformationBean.Information> newBeans = new ArrayList<>();

                            // Copies min(size, 3) items: one item gives one, two give two, three
                            // or more give the first three, and zero gives an empty list.
                            if (beans.size() == 1) {
                                newBeans.add(beans.get(0));
                            } else if (beans.size() == 2) {
                                newBeans.add(beans.get(0));
                                newBeans.add(beans.get(1));
                            } else if (beans.size() >= 3) {
                                newBeans.add(beans.get(0));
                                newBeans.add(beans.get(1));
                                newBeans.add(beans.get(2));
                            }

                            mAdapter.setNewData(newBeans);
                        } catch (Exception e) {
                            // A parse failure or a null body hides the view-more link and leaves
                            // the list empty.
                            mViewMore.setVisibility(View.GONE);
                        }
                    }

                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

        mViewMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Maps the first grid's item index to a destination: index 0 goes through
     * NewHorizonActivity.runActivity, indices 1 to 3 start an activity by class, and any other
     * index does nothing.
     */
    public void channelListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // One Intent is built per click and only given a class in cases 1 to 3.
                Intent intent = new Intent();
                switch (i) {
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
                        intent.setClass(mContext, GoodExampleActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Maps the second grid's index to a destination; the member id is read at click time, so a
     * login done after binding is already seen here.
     */
    public void channelTwoListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String memberId = UserLocalData.getMemberId(mContext);
                switch (i) {
                    case 0:
                        //工会活动
                        UnionAcActivity.runActivity(mContext, "1", mContext.getString(R.string.union_ac));
                        break;
                    case 1:
                        //工会服务
                        mContext.startActivity(new Intent(mContext, SelfHelpActivity.class));
                        break;
                    case 2:
                        // Cases 2 and 3 need a stored member id; with none, the login dialog is
                        // shown instead of the web page.
                        if (TextUtils.isEmpty(memberId)) {
                            LoginDialog loginDialog = new LoginDialog(mContext, R.style.Dialog);
                            loginDialog.show();
                        } else {
                            WebViewActivity.runActivity(mContext, "工慧生活", "https://h5.union-life.example/?account=ACCOUNT_PLACEHOLDER&uuid=UUID_PLACEHOLDER");
                        }
                        break;
                    case 3:
                        // 积分商城
                        if (TextUtils.isEmpty(memberId)) {
                            LoginDialog loginDialog = new LoginDialog(mContext, R.style.Dialog);
                            loginDialog.show();
                        } else {
                            // The stored member id is appended to the page address so the web page
                            // can identify the user.
                            WebViewActivity.runActivity(mContext, "积分商城", "http://203.0.113.10:8091/api/sun-action1.html?memberId=" + memberId);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks the weather service for current conditions in the given city, in zh-Hans and Celsius,
     * and writes weekday, condition text and temperature into mWeatherInfo.
     */
    public void getWeather(String location, final TextView mWeatherInfo, ImageView weatherImg) {
        OkGo.<String>get(Apis.weatherIp)
                .params("key", "YOUR_WEATHER_API_KEY")
                .params("location", location)
                .params("language", "zh-Hans")
                .params("unit", "c")
                .execute(new StringCallback() {

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        WeatherBean weatherBean = GsonUtil.processJSON(s, WeatherBean.class);
                        // Reads only the first result's current conditions; both values come from
                        // the same entry.
                        String text = weatherBean.getResults().get(0).getNow().getText();
                        String temperature = weatherBean.getResults().get(0).getNow().getTemperature();
                        mWeatherInfo.setText(TimeUtil.getWeek() + "，" + text + " " + temperature + "℃");//周日，晴 23℃
                    }

                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

        // The icon is set to the cloudy image as soon as the request is sent, independent of what
        // the reply later contains.
        weatherImg.setImageResource(R.mipmap.weather_cloudy);
    }

    /**
     * Checks whether the member has already signed in today and either shows the signed-in state
     * or makes the sign-in area post the sign-in request when tapped.
     */
    private void signUp(final LinearLayout mSign, final ImageView signImg, final TextView signTv) {
        final String memberId = UserLocalData.getMemberId(mContext);
        OkGo.<String>post(Apis.isSign)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ErrorCodeBean bean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        // Only code "060005" marks the row as signed in; any other code, including
                        // failures, installs the click handler so the user can try.
                        if (bean.code.equals("060005")) {
                            mSign.setEnabled(false);
                            mSign.setBackgroundDrawable(null);
                            signImg.setVisibility(View.GONE);
                            signTv.setText("已签到");
                        } else {
                            // The click handler is installed only in this branch, so a row already
                            // signed in never gets one.
                            mSign.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    OkGo.<String>post(Apis.signDays)
                                            .params("memberId", memberId)
                                            .execute(new StringCallback() {

                                                @Override
                                                public void onSuccess(String s, Call call, okhttp3.Response response) {

                                                    SignDaysBean bean = GsonUtil.processJSON(s, SignDaysBean.class);
                                                    // Any code other than the three cases leaves the row
                                                    // unchanged and clickable for another try.
                                                    switch (bean.code) {
                                                        case "000000"://签到成功
                                                            // signday is joined with an empty string so the
                                                            // dialog receives it as text.
                                                            customDialog = new CustomSignInDialog(mContext, R.style.Dialog, bean.signday + "");
                                                            customDialog.show();
                                                            // The same disabled look as the initial check, so
                                                            // both paths end with an identical signed-in row.
                                                            mSign.setEnabled(false);
                                                            mSign.setBackgroundDrawable(null);
                                                            signImg.setVisibility(View.GONE);
                                                            signTv.setText("已签到");
                                                            break;
                                                        case "060004"://没有登录
                                                            //用户没有登录
                                                            LoginDialog loginDialog = new LoginDialog(mContext, R.style.Dialog);
                                                            loginDialog.show();
                                                            break;
                                                        case "060005"://已经签到
                                                            mSign.setEnabled(false);
                                                            mSign.setBackgroundDrawable(null);
                                                            signImg.setVisibility(View.GONE);
                                                            signTv.setText("已签到");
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
     * setOnPageChangeListener keeps a single listener on the pager, so each successful load
     * replaces the caption updater for the new list.
     */
    private void viewPagerListener(final TextView mTitle, final List<UnionAcBean.ResponseBody> list) {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is reduced modulo the list size: page 7 of a three-item list shows
                // the title of item 1.
                mTitle.setText(list.get(position % list.size()).getActivityTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 查询是否正式工会会员
     */
    private void pQueryProgress() {
        // Reads the stored member id once per call and sends it without caching.
        final String memberId = UserLocalData.getMemberId(mContext);

        OkGo.<String>post(Apis.findUnionMemberStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        MemberProgressBean bean = GsonUtil.processJSON(s, MemberProgressBean.class);
                        // Any code other than "000000" leaves umStatus untouched.
                        if (bean.code.equals("000000")) {
                            umStatus = bean.responsebody.umStatus;
                        }
                    }

                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
