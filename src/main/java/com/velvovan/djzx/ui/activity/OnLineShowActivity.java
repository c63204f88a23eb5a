/*
 * Shows a pull-to-refresh, paged list of posts for one classification passed in the intent, with
 * the current member id from local data sent on each request. initData sets up the adapter and its
 * listeners, then starts the first refresh. onRefresh requests page 0 and replaces the list, and
 * onLoadMoreRequested requests page numPage and appends. Both share num and numPage: a page of
 * exactly 10 items moves the counter on, and fewer than 10 ends loading. Child clicks open
 * comments, send a like, or open a preview of the post's photos. The floating button opens the
 * screen for posting in this classification.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.OnLineShowVAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.MomentsSave;
import com.velvovan.djzx.ui.bean.OnLineShowBean;
import com.velvovan.djzx.ui.wight.MyRecyclerViewScrollListener;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineShowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.floating_btn)
    ImageView mFloatBtn;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    private OnLineShowVAdapter mAdapter;
    /**
     * numPage is num as a string and is sent as both num and cnum on load-more; it is only set
     * once a response holds exactly 10 items.
     */
    private String mClassification, mClassificationTitle, numPage, memberId;
    //分页页码
    private int num = 0;
    //图片预览
    private ArrayList<String> newPhotos = new ArrayList<>();
    /**
     * CLASSIFICATION and CLASSIFICATION_TITLE are extra keys written by runActivity and read back
     * in onCreate.
     */
    public static final String CLASSIFICATION = "CLASSIFICATION";
    public static final String CLASSIFICATION_TITLE = "CLASSIFICATION_TITLE";


    public static void runActivity(Context context, String classificationTitle, String classification) {
        Intent intent = new Intent(context, OnLineShowActivity.class);
        intent.putExtra(CLASSIFICATION_TITLE, classificationTitle);
        intent.putExtra(CLASSIFICATION, classification);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_show);
        mClassificationTitle = getIntent().getStringExtra(CLASSIFICATION_TITLE);
        mClassification = getIntent().getStringExtra(CLASSIFICATION);
        // The member id is read once here and sent with every list and like request.
        memberId = UserLocalData.getMemberId(this.getApplicationContext());
        initView();
        initData();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(mClassificationTitle);
    }


    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        // The adapter starts empty; the first refresh fills it.
        mAdapter = new OnLineShowVAdapter(null);
        // Passing false means the adapter's item animation is not limited to an item's first
        // appearance.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        // 设置颜色变化
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        //上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //滑动监听
        mRecyclerView.addOnScrollListener(new MyRecyclerViewScrollListener(mFrameLayout));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter at the clicked position, so the child views
                // act on the post they belong to.
                OnLineShowBean.OnLineShow onLineShow = (OnLineShowBean.OnLineShow) adapter.getItem(position);
                switch (view.getId()) {
                    // Both the comment list and the comment row open the same comment screen for
                    // this post.
                    case R.id.commentList:
                    case R.id.comment_ll:
                        CommentActivity.runActivity(getApplicationContext(), onLineShow.getMId(), "");
                        break;
                    case R.id.thumbs_up_img:
                        toThumbsUP(onLineShow.getMId(), view);
                        break;
                    case R.id.online_img:
                        List<String> photos = onLineShow.getPhotos();
                        // Clearing first keeps only this post's photos. Each relative path gets
                        // Apis.picIp prepended, so a path p becomes picIp + p.
                        newPhotos.clear();
                        for (int i = 0; i < photos.size(); i++) {
                            newPhotos.add(Apis.picIp + photos.get(i));
                        }
                        photoPreviewWrapper();
                        break;
                    default:
                        break;
                }
            }
        });
        // Calling onRefresh directly does not trigger the layout's spinner, so it is turned on by
        // hand first.
        setRefreshing(true);
        onRefresh();

        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseOnLineActivity.runActivity(OnLineShowActivity.this, mClassificationTitle, mClassification);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for the first page, with num and cnum both set to "0".
        OkGo.post(Apis.momentsList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("cnum", "0")
                .params("mStatus", "0")
                .params("mClassification", mClassification)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        OnLineShowBean onLineShowBean =
                                GsonUtil.processJSON(body, OnLineShowBean.class);
                        // The parsed bean is used without a null check, and its code and body
                        // decide the branch below.
                        List<OnLineShowBean.OnLineShow> onLineShows = onLineShowBean.getResponseBody();
                        // Code "060003" clears the adapter's data and shows the empty view.
                        if (onLineShowBean.getCode().equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(onLineShows);
                        }
                        // A page shorter than 10 is the last one. For example, 7 items end
                        // load-more and leave num unchanged.
                        if (onLineShows != null && onLineShows.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // A full page of 10 sets num to 1, so the next load-more asks for page
                        // "1".
                        if (onLineShows != null && onLineShows.size() == 10) {
                            // 刷新后从第一页重新计数
                            num = 1;
                            numPage = num + "";
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        // onAfter runs after both success and failure, so the spinner is hidden
                        // either way.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more sends the current numPage as both page parameters, with the same status,
        // classification and member as a refresh.
        OkGo.post(Apis.momentsList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("cnum", numPage)
                .params("mStatus", "0")
                .params("mClassification", mClassification)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        OnLineShowBean onLineShowBean =
                                GsonUtil.processJSON(body, OnLineShowBean.class);
                        List<OnLineShowBean.OnLineShow> onLineShows = onLineShowBean.getResponseBody();
                        // This code ends load-more. A missing body without it marks the load as
                        // failed, so the adapter can offer a retry.
                        if (onLineShowBean.getCode().equals("060003")) {
                            mAdapter.loadMoreEnd();
                        } else if (onLineShows == null) {
                            mAdapter.loadMoreFail();
                        }
                        // A batch of up to 10 items is appended.
                        if (onLineShows != null && onLineShows.size() <= 10) {
                            mAdapter.addData(onLineShows);
                            mAdapter.loadMoreComplete();
                            // As on refresh, a short page ends loading. A full one moves the page
                            // on: after page 1 returns 10 items, num becomes 2 and numPage "2".
                            if (onLineShows.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (onLineShows.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or parse error marks load-more as failed instead of leaving it
                        // pending.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 给朋友圈点赞
     *
     * @param mId 朋友圈动态的id
     * @param view
     */
    public void toThumbsUP(String mId, View view) {
        // The clicked view has this ID, so findViewById returns that view itself. It is final so
        // the callback can change its icon.
        final ImageView thumbs_up_img = (ImageView) view.findViewById(R.id.thumbs_up_img);
        OkGo.post(Apis.momentsThumbUpSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", this.memberId)
                .params("mId", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MomentsSave momentsSave = GsonUtil.processJSON(body, MomentsSave.class);
                        // Codes not listed here produce no toast and leave the icon as it was.
                        switch (momentsSave.getCode()) {
                            case "000000":
                                String toastValue = null;
                                // An isPoint of "1" picks the message that mentions the points
                                // awarded; any other value picks the plain message.
                                if ("1".equals(momentsSave.getIsPoint())) {
                                    toastValue = "点赞成功+1积分";

                                } else {
                                    toastValue = "点赞成功";
                                }

                                MyToast.show(getApplicationContext(), toastValue);
                                // The icon is switched only on a successful like.
                                thumbs_up_img.setImageResource(R.mipmap.work_circle_thumbs_up_selector);
                                break;
                            case "060005":
                                MyToast.show(getApplicationContext(), "已赞过");
                                break;
                            case "060002":
                                MyToast.show(getApplicationContext(), "点赞失败");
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
     * Opens the preview with whatever newPhotos holds from the last photo click.
     */
    private void photoPreviewWrapper() {
        if (newPhotos == null) {
            return;
        }
        PicturePreviewActivity.actionActivity(this, "", newPhotos);
    }

    /**
     * Posting runs the change on the layout's message queue, so it applies even when called before
     * layout is done or from a request callback.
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
