/*
 * Lists the service entries of one type under a banner image, whose picture comes from the first
 * successful refresh. The launching Intent supplies the toolbar title and the type, and every
 * request sends the type. onRefresh loads page 0, resets the page cursor and adds the banner once.
 * onLoadMoreRequested appends later pages. Both write the shared list field and move num and
 * numPage on after each full page of 10.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.ServiceCenterAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ServiceList;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    private ServiceCenterAdapter mAdapter;
    /**
     * num counts full pages since the last refresh, and numPage is its string form, sent when
     * loading more.
     */
    private int num = 0;
    /**
     * Created on the first successful refresh and then kept, so later refreshes neither add a
     * second banner nor change its picture.
     */
    private View headerView = null;
    /**
     * Holds the most recent page from either request. The size checks after each response read
     * this field.
     */
    private List<ServiceList.ResponseBody.ListBean> list;
    private String numPage, title, type;

    public static final String SERVICE_TITLE = "SERVICE_TITLE";
    public static final String SERVICE_TYPE = "SERVICE_TYPE";

    /**
     * Puts title and type into the Intent. FLAG_ACTIVITY_NEW_TASK is added when the caller is not
     * an Activity, because such a Context has no task to start into.
     */
    public static void runActivity(Context context, String title, String type) {
        Intent intent = new Intent(context, ServiceCenterActivity.class);
        intent.putExtra(SERVICE_TITLE, title);
        intent.putExtra(SERVICE_TYPE, type);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Glide request options that cache all image variants on disk.
     */
    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);

        // Both extras are read before initView, because the toolbar shows the title and every
        // request sends the type.
        title = getIntent().getStringExtra(SERVICE_TITLE);
        type = getIntent().getStringExtra(SERVICE_TYPE);
        initView();

    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(title);

        initData();
    }

    /**
     * Sets up the list, spinner colours and listeners, then starts the first load. The adapter
     * must exist before onRefresh, since its callback writes into mAdapter.
     */
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceCenterAdapter(null);
        mAdapter.isFirstOnly(false);

        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);
        onRefresh();
    }

    /**
     * Builds the banner. It loads picUrl into the image and makes the image, not the whole header,
     * respond to taps.
     */
    private View getHeaderView(String picUrl) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so the adapter can
        // attach it as a header.
        View view = getLayoutInflater().inflate(R.layout.servicecenter_bookstore_item, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView imgs = view.findViewById(R.id.bookstore_img);
        GlideImageLoader.load(this, picUrl, imgs);
        imgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // only this service type links to the reading space
                if (type.equals("f7fc9cabde964d49b7574b690031f127")) {
                    WebViewActivity.runActivity(getApplicationContext(), "阅读空间", "http://reading-space.example");
                }
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Asks for page 0 of the given type. No-cache mode makes each swipe fetch fresh data.
        OkGo.<String>post(Apis.serviceCenterList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ServiceList servicelist = GsonUtil.processJSON(s, ServiceList.class);
                        String code = servicelist.getCode();
                        // Resets the page cursor, so load-more after a swipe starts counting
                        // again.
                        num = 0;
                        // "060003" means the server has no data
                        if (code.equals("060003")) {
                            // Clearing the rows first lets the empty layout replace anything left
                            // from earlier.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            // Failures while reading the body, such as a missing responseBody, are
                            // caught and ignored. The adapter then keeps its previous rows.
                            try {
                                list = servicelist.getResponseBody().getList();
                                // The banner URL is the picture host prefix joined to the relative
                                // sUrl from the response.
                                String headPicture = Apis.picIp + servicelist.getResponseBody().getSUrl();
                                mAdapter.setNewData(list);
                                if (headerView == null) {
                                    headerView = getHeaderView(headPicture);
                                    mAdapter.addHeaderView(headerView);
                                    // Keeps the header on screen when the list is empty and the
                                    // empty view is showing.
                                    mAdapter.setHeaderAndEmpty(true);
                                }
                            }catch (Exception e){

                            }
                        }

                        // list is a field, so on the no-data branch these checks read the list
                        // from the previous response, if there was one.
                        if (list != null && list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }

                        // A full first page of 10 sets num to 1 and numPage to "1" for the next
                        // load-more.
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
                        super.onAfter(s, e);
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>post(Apis.serviceCenterList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ServiceList servicelist = GsonUtil.processJSON(s, ServiceList.class);
                        String code = servicelist.getCode();

                        // The no-data code ends paging, and the block below still runs.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        try {
                            list = servicelist.getResponseBody().getList();
                            // Appends the page and clears the loading footer. 10 rows move numPage
                            // from "1" to "2", while 6 rows are appended and end paging. An
                            // exception thrown here is swallowed, and the footer is left as it
                            // was.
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
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Puts the footer into its failed state. numPage is unchanged, so a retry
                        // asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posts the spinner change to the view's queue, so it runs on the UI thread after any pending
     * layout pass.
     */
    public void setRefreshing(final boolean refresh) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refresh);
            }
        });
    }
}
