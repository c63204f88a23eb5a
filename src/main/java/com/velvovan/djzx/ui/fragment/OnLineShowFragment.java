/*
 * Shows a paged feed of moments in a RecyclerView, with a channel grid as its header,
 * pull-to-refresh, load-more and a button that opens the posting screen. onRefresh asks for page
 * "0" and replaces the rows. onLoadMoreRequested sends numPage and appends rows; both share num
 * and numPage, which move forward only when a page returns exactly 10 rows. A local
 * "ONLINE_REFRESH" broadcast triggers onRefresh after 1.5 s. Child clicks inside a row open
 * comments, open a photo preview, or send a thumbs-up whose reply changes the clicked icon.
 * initData uses the views bound in initView, so binding must happen first.
 */
package com.velvovan.djzx.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.CommentActivity;
import com.velvovan.djzx.ui.activity.OnLineShowActivity;
import com.velvovan.djzx.ui.activity.PicturePreviewActivity;
import com.velvovan.djzx.ui.activity.ReleaseOnLineActivity;
import com.velvovan.djzx.ui.adapter.ChannelAdapter;
import com.velvovan.djzx.ui.adapter.OnLineShowVAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.MomentsSave;
import com.velvovan.djzx.ui.bean.OnLineShowBean;
import com.velvovan.djzx.ui.wight.MyRecyclerViewScrollListener;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineShowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_v)
    RecyclerView mRecyclerView;
    @BindView(R.id.floating_btn)
    ImageView mFloatBtn;
    @BindView(R.id.floating_tv)
    TextView mFloatTv;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Set to the hosting activity in onCreate; the broadcast manager and the layout manager both
     * need it, so it is null until then.
     */
    private Context mContext;
    /**
     * Created in initData; every refresh and load-more reply writes into it, including refreshes
     * started by the broadcast.
     */
    private OnLineShowVAdapter adapterV;
    /**
     * Count of full pages received since the last refresh. Example: refresh returns 10 rows, so
     * num is 1; load-more returns 10, so num is 2; load-more returns 4, which ends loading and
     * leaves num at 2.
     */
    private int num = 0;
    private String memberId;
    /**
     * num as a string, sent as the "num" parameter of load-more requests; it stays null until some
     * page returns exactly 10 rows.
     */
    private String numPage;
    /**
     * One list reused across image clicks; it is cleared and refilled on each click before the
     * preview opens.
     */
    private ArrayList<String> newPhotos = new ArrayList<>();

    public static OnLineShowFragment newInstance() {
        return new OnLineShowFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        this.memberId = UserLocalData.getMemberId(getActivity()) ;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_online_show, container, false);
        ButterKnife.bind(this, layout);
        //注册广播
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ONLINE_REFRESH");
        // Registered on every initView call and unregistered in onDestroyView; the receiver is the
        // same final instance, so repeated registration reuses one object.
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    /**
     * LocalBroadcastManager hands broadcasts to this receiver on the main thread, so the Handler
     * created here posts to the main looper.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ONLINE_REFRESH".equals(action)) {
                // This path does not show the spinner first, but the request's onAfter still calls
                // setRefreshing(false).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1500);
            }
        }
    };

    @Override
    protected void initData() {

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapterV = new OnLineShowVAdapter(null);
        // With isFirstOnly set to false, the item animation plays each time a row comes into view,
        // not only the first time.
        adapterV.isFirstOnly(false);

        //添加headView
        View headerView = getHeaderView();
        adapterV.addHeaderView(headerView);
        // Keeps the channel header on screen even when the empty view replaces the rows.
        adapterV.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapterV);

        //默认的颜色，进度动画样式
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        adapterV.setOnLoadMoreListener(OnLineShowFragment.this, mRecyclerView);
        //滑动事件
        mRecyclerView.addOnScrollListener(new MyRecyclerViewScrollListener(mFrameLayout));

        // The position comes from the adapter, so getItem maps it to the moment whose child view
        // was tapped.
        adapterV.setOnItemChildClickListener((adapter, view, position) -> {
            OnLineShowBean.OnLineShow moment = (OnLineShowBean.OnLineShow) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.comment_ll:
                case R.id.commentList:  //  评论列表
                    CommentActivity.runActivity(getContext(), moment.getMId(), "");
                    break;
                case R.id.online_img: //  图片
                    // Each stored photo path gets Apis.picIp as a prefix. Two paths give two full
                    // addresses; an empty list leaves newPhotos empty, and no preview opens.
                    List<String> items = moment.getPhotos();
                    newPhotos.clear();
                    for (int i = 0; i < items.size(); i++) {
                        newPhotos.add(Apis.picIp + items.get(i));
                    }
                    if (newPhotos.size() > 0) {
                        photoPreviewWrapper();
                    }
                    break;
                case R.id.thumbs_up_img: //点赞
                    // The tapped view is passed so that the reply can change the icon of this row
                    // only.
                    toThumbsUP(moment.getMId(), view);
                    break;
            }
        });
        // Shows the spinner before the first load; onAfter hides it once the request ends.
        setRefreshing(true);
        onRefresh();
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReleaseOnLineActivity.runActivity(mContext, "摄影圈", "2");
            }
        });
    }

    /**
     * The header is inflated against the RecyclerView's parent to get layout params, but it is not
     * attached there; addHeaderView attaches it.
     */
    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_channel_layout, (ViewGroup) mRecyclerView.getParent(), false);
        GridView gv_channel = view.findViewById(R.id.gv_channel);

        final List<ChannelBean> channelList = ModelData.getOnLineShowH();
        // One column per channel puts every channel in a single row.
        gv_channel.setNumColumns(channelList.size());
        ChannelAdapter channelAdapter = new ChannelAdapter(getContext(), channelList, "");
        gv_channel.setAdapter(channelAdapter);
        gv_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens OnLineShowActivity with the title and code of the channel at that
                // grid position.
                OnLineShowActivity.runActivity(getActivity(), channelList.get(position).getTitle(), channelList.get(position).getCode());
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        OkGo.<String>post(Apis.momentsList).cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("mClassification", "0")
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnLineShowBean onLineShowBean = GsonUtil.processJSON(s, OnLineShowBean.class);
                        List<OnLineShowBean.OnLineShow> responseBody = onLineShowBean.getResponseBody();
                        String code = onLineShowBean.getCode();
                        // num goes back to 0 before the reply is read, so a later load-more starts
                        // counting from the first page again.
                        num = 0;
                        // "060003" is treated as the no-data code: the old rows are cleared and the
                        // empty view is set.
                        if (code.equals("060003")) {
                            adapterV.setNewData(null);
                            adapterV.setEmptyView(R.layout.item_empty_view);
                        } else {
                            adapterV.setNewData(responseBody);
                        }
                        // A first page with fewer than 10 rows, for example 7, is the whole feed,
                        // so load-more is switched off.
                        if (responseBody != null && responseBody.size() < 10) {
                            adapterV.loadMoreEnd();
                        }
                        // Exactly 10 rows means more may follow, so num becomes 1 and the next
                        // load-more asks for page "1".
                        if (responseBody != null && responseBody.size() == 10) {
                            num = num + 1;
                            numPage = num + "";
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>post(Apis.momentsList).cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("mClassification", "0")
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnLineShowBean onLineShowBean = GsonUtil.processJSON(s, OnLineShowBean.class);
                        List<OnLineShowBean.OnLineShow> responseBody = onLineShowBean.getResponseBody();
                        String code = onLineShowBean.getCode();
                        // The no-data code ends loading. A null body with any other code marks the
                        // load as failed, so the adapter can retry it.
                        if (code.equals("060003")) {
                            adapterV.loadMoreEnd();
                        } else if (responseBody == null) {
                            adapterV.loadMoreFail();
                        }
                        // Appends the rows, then closes this load. A page of 3 rows also ends
                        // loading. A page of 10 rows moves num and numPage on, so the next request
                        // asks for the page after it.
                        if (responseBody != null && responseBody.size() <= 10) {
                            adapterV.addData(responseBody);
                            adapterV.loadMoreComplete();
                            if (responseBody.size() < 10) {
                                adapterV.loadMoreEnd();
                            }
                            if (responseBody.size() == 10) {
                                num = num + 1;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // num and numPage do not change on error, so a retry asks for the same
                        // page again.
                        adapterV.loadMoreFail();
                    }
                });
    }

    //点赞
    public void toThumbsUP(String mId, View view) {
        // The view passed in is thumbs_up_img itself, and View.findViewById returns the view
        // itself when its own id matches.
        ImageView thumbs_up = view.findViewById(R.id.thumbs_up_img);
        OkGo.<String>post(Apis.momentsThumbUpSave).cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("mId", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MomentsSave result = GsonUtil.processJSON(s, MomentsSave.class);
                        switch (result.getCode()) {
                            case "000000":
                                String toastContent = "";
                                // When isPoint is "1", the toast text also mentions the extra
                                // point gained.
                                if ("1".equals(result.getIsPoint())) {
                                    toastContent = "点赞成功+1积分";
                                } else {
                                    toastContent = "点赞成功";
                                }
                                MyToast.show(getContext(), toastContent);
                                thumbs_up.setImageResource(R.mipmap.work_circle_thumbs_up_selector);
                                break;
                            case "060005":
                                MyToast.show(getContext(), "已赞过");
                                break;
                            case "060002":
                                MyToast.show(getContext(), "点赞失败");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Posting waits until the layout's message queue runs the change. A call made during initData,
     * before layout has happened, still shows the spinner.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the preview with the shared photo list and an empty first argument.
     */
    private void photoPreviewWrapper() {
        if (newPhotos == null) {
            return;
        }
        PicturePreviewActivity.actionActivity(getActivity(), "", newPhotos);
    }

}
