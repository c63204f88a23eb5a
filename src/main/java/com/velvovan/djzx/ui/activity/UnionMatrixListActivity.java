/*
 * Lists paged entries for one address id passed in through runActivity, with pull-to-refresh and
 * scroll-to-load-more. onRefresh posts page 0, replaces the adapter's rows and adds a header only
 * on the first response without the empty code. onLoadMoreRequested posts the next page number and
 * appends. Both requests share num and numPage: a full page of 10 rows advances the page, and a
 * shorter one ends loading more. setRefreshing shows or hides the spinner through a posted
 * Runnable.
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.UnionMatrixListAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.UnionMatrixListBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UnionMatrixListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private UnionMatrixListAdapter mAdapter;
    /**
     * Read once in onCreate from the ADDRESS_ID extra and sent with every request.
     */
    private String addressId; //市级id
    private String title; //市级名称
    public static final String ADDRESS_ID = "ADDRESS_ID";
    public static final String ADDRESS_TITLE = "ADDRESS_TITLE";

    /**
     * Holds only the latest response page; the adapter keeps the accumulated rows.
     */
    private List<UnionMatrixListBean.ResponseBody> list;
    /**
     * Page counter, reset to 0 by each refresh and incremented after a full page of 10. numPage is
     * its string form, sent as "num" by onLoadMoreRequested. Example: page 0 returns 10 rows, so
     * num becomes 1 and numPage "1"; that page returns 10, so numPage becomes "2".
     */
    private int num = 0;
    private String numPage;
    /**
     * Built once; later refreshes keep the first header and do not rebuild it with new values.
     */
    private View headerView = null;

    /**
     * addressId is sent with each request, and title is shown in the toolbar.
     */
    public static void runActivity(Context context, String addressId, String title) {
        Intent intent = new Intent(context, UnionMatrixListActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ADDRESS_ID, addressId);
        intent.putExtra(ADDRESS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        this.addressId = getIntent().getStringExtra(ADDRESS_ID);
        this.title = getIntent().getStringExtra(ADDRESS_TITLE);
        initView();
        initData();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(title);
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; onRefresh fills it.
        mAdapter = new UnionMatrixListAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新设置
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        /**
         * 上拉加载
         */
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Calling onRefresh directly does not show the swipe spinner, so it is turned on here
        // first.
        setRefreshing(true);
        onRefresh();
    }

    //头布局
    private View getHeaderView(String publicName, String publicImgUrl, String appName, String appImgUrl) {
        // The parent is used only for layout params with attachToRoot false; addHeaderView
        // attaches the view later.
        View headView = getLayoutInflater().inflate(R.layout.item_union_matrix_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView publicImg = headView.findViewById(R.id.public_qr_code_img);
        ImageView appImg = headView.findViewById(R.id.app_qr_code_img);
        TextView publicNameTv = headView.findViewById(R.id.public_name_tv);
        TextView appNameTv = headView.findViewById(R.id.app_name_tv);
        TextView publicTv = headView.findViewById(R.id.save_tv);
        TextView appTv = headView.findViewById(R.id.jump_tv);
        LinearLayout ll = headView.findViewById(R.id.public_name_ll);
        LinearLayout llApp = headView.findViewById(R.id.app_name_ll);
        // A null or empty name hides that whole row, though its image load below still runs.
        if (TextUtils.isEmpty(publicName)) {
            ll.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(appName)) {
            llApp.setVisibility(View.GONE);
        }
        publicNameTv.setText(publicName);
        appNameTv.setText(appName);
        publicTv.setText("公众号");
        appTv.setText("APP");
        publicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        appTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Each image URL is Apis.picIp followed by the path from the response.
        GlideImageLoader.load(UnionMatrixListActivity.this, Apis.picIp + publicImgUrl, publicImg);
        GlideImageLoader.load(UnionMatrixListActivity.this, Apis.picIp + appImgUrl, appImg);
        return headView;
    }

    @Override
    public void onRefresh() {
        // Always requests page "0", so a refresh restarts paging from the first page.
        OkGo.<String>post(Apis.unionMatrixList1).params("num", "0").params("addressId", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //将json转为bean对象
                        UnionMatrixListBean bean =
                                GsonUtil.processJSON(body, UnionMatrixListBean.class);
                        list = bean.getResponseBody();
                        // Reset here so a refresh after several loads starts counting again; a
                        // full first page then sets num to 1.
                        num = 0;
                        String code = bean.getCode();

                        // This code marks an empty result: the old rows are cleared and the empty
                        // view is set.
                        if (code.equals("060003")) {
                            // Null removes rows left from earlier loads before the empty layout is
                            // shown.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(list);
                            // Any exception while building the header is swallowed, so the rows
                            // set above still show.
                            try {
                                if (headerView == null) {
                                    headerView = getHeaderView(bean.getPublicName(), bean.getPublicUrl(), bean.getAppName(), bean.getAppUrl());
                                    mAdapter.addHeaderView(headerView);
                                    // Keeps the header visible when the empty view is showing.
                                    mAdapter.setHeaderAndEmpty(true);
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Page size is 10. Example: 7 rows turn load-more off and leave num at 0;
                        // exactly 10 rows set num to 1 and numPage to "1".
                        if (list != null && list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        if (list != null && list.size() == 10) {
                            num = num + 1;
                            numPage = "" + num;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs once the request finishes, on success or error, so the
                        // spinner stops either way.
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // numPage holds the page after the last full one, as set by onRefresh or an earlier load.
        OkGo.<String>post(Apis.unionMatrixList1).params("num", numPage).params("addressId", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //将json转为bean对象
                        UnionMatrixListBean bean = GsonUtil.processJSON(body, UnionMatrixListBean.class);
                        String code = bean.getCode();
                        list = bean.getResponseBody();

                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Rows are appended only when at most 10 came back; loadMoreComplete lets
                        // the adapter ask again. Example: 10 rows with numPage "1" are appended
                        // and numPage becomes "2"; 4 rows are appended and loading more ends.
                        if (list != null && (list.size() <= 10)) {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (list.size() == 10) {
                                num = num + 1;
                                numPage = "" + num;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //连接失败数据
                        mAdapter.loadMoreFail();
                    }
                });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change until the layout is attached, which lets the spinner appear
        // even when called from onCreate.
        mRefreshLayout.post(new Runnable() {//使用SwipeRefreshLayout.post()方法设置
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
