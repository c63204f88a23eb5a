/*
 * Shows the members signed up for one offline activity, which the launching Intent identifies by a
 * management id and a title. onCreate reads those two extras. initData then sets up the
 * RecyclerView, a tappable header and the swipe refresher, and calls onRefresh to fetch the first
 * page. onRefresh and onLoadMoreRequested post to the same enrollment endpoint and share num and
 * numPage as the page cursor. The first call resets the cursor, and each full page of 10 moves it
 * on, so the next scroll-end request asks for the following page. setRefreshing drives the spinner
 * for both the first load and swipe gestures.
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.SeeOffLinePeopleAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.SeeOffLinePeopleBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SeeOffLinePeopleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    /**
     * Intent extra keys. runActivity writes them and onCreate reads them, so both sides must use
     * these constants.
     */
    public static final String A_ManagementId = "A_ManagementId";
    public static final String A_Title = "A_Title";
    private String mATitle, mManagementId;

    private SeeOffLinePeopleAdapter mAdapter;
    /**
     * num counts full pages received since the last refresh, and numPage is its string form, sent
     * as the num parameter when loading more. numPage stays unset until a page of exactly 10 rows
     * arrives.
     */
    private int num = 0;
    private String numPage;

    /**
     * Starts the screen from any Context. A Context that is not an Activity has no task to join,
     * so FLAG_ACTIVITY_NEW_TASK is added before startActivity.
     */
    public static void runActivity(Context context, String managementId, String title) {
        Intent intent = new Intent(context, SeeOffLinePeopleActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(A_ManagementId, managementId);
        intent.putExtra(A_Title, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        getWindow().setBackgroundDrawable(null);
        // Both extras are read before initData, because the header title and every request use
        // them. A missing extra yields null.
        mManagementId = getIntent().getStringExtra(A_ManagementId);
        mATitle = getIntent().getStringExtra(A_Title);
        initView();
        initData();
    }

    private void initView() {
        initToolBar(mToolbar,true,"");
        setSupportActionBar(mToolbar);
        mTitle.setText("报名人员");
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        // Starts with no rows. Rows arrive only through setNewData or addData in the network
        // callbacks.
        mAdapter = new SeeOffLinePeopleAdapter(null);
        mAdapter.isFirstOnly(false);

        // The first header shows the activity title. Tapping it inserts another header of type 1
        // at index 0, above it. That header keeps the layout's default text and ignores clicks, so
        // each tap adds one more row.
        View view = getHeaderView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.addHeaderView(getHeaderView(1, getEmptyListener()), 0);
            }
        });
        mAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Turning the spinner on only changes its appearance, so onRefresh is called directly to
        // fetch the first page.
        setRefreshing(true);
        onRefresh();
    }

    private View getHeaderView(int type, View.OnClickListener listener) {
        // Inflates against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without the view being added there. The adapter attaches it as a header.
        View view = getLayoutInflater().inflate(R.layout.item_see_offline_people_headview, (ViewGroup) mRecyclerView.getParent(), false);
        // Only type 0 gets the title text. Any other type keeps whatever the layout defines.
        if (type == 0) {
            TextView title = view.findViewById(R.id.head_view_tv);
            title.setText(""+mATitle+"  已报名人员：");
        }
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Returns a listener that does nothing, so taps on the added headers have no effect.
     */
    private View.OnClickListener getEmptyListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    public void onRefresh() {
        // Requests the first page. Unlike onLoadMoreRequested, it sends no num parameter.
        OkGo.<String>post(Apis.enrollPeople)
                .cacheMode(CacheMode.NO_CACHE)
                .params("activityManagementId", mManagementId)
                .params("activityTitle", mATitle)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SeeOffLinePeopleBean bean = GsonUtil.processJSON(s, SeeOffLinePeopleBean.class);
                        List<SeeOffLinePeopleBean.ResponseBody.MembersBean> list = bean.getResponseBody().getMembers();
                        String code = bean.getCode();
                        // Resets the page cursor, so load-more after a swipe starts counting from
                        // the first page again.
                        num = 0;

                        // "060003" means the server has no data
                        if (code.equals("060003")) {
                            // Clearing the data before setting the empty view makes the empty
                            // layout replace rows left from an earlier refresh.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        }else {
                            mAdapter.setNewData(list);
                        }

                        // Fewer than 10 rows means there is nothing more to fetch, so scroll-end
                        // requests stop. For example, 7 rows end paging at once.
                        if (list != null && list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }

                        // A full page of 10 moves the cursor on. After the first refresh num is 1
                        // and numPage is "1", which the next load-more sends.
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
                        // onAfter runs once the request has finished, whether it succeeded or
                        // failed, so the spinner stops here in both cases.
                        super.onAfter(s, e);
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page named by numPage, with the same activity identifiers as the refresh.
        OkGo.<String>post(Apis.enrollPeople)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("activityManagementId", mManagementId)
                .params("activityTitle", mATitle)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SeeOffLinePeopleBean bean = GsonUtil.processJSON(s, SeeOffLinePeopleBean.class);
                        List<SeeOffLinePeopleBean.ResponseBody.MembersBean> list = bean.getResponseBody().getMembers();
                        String code = bean.getCode();

                        // The no-data code ends paging, but execution still continues into the
                        // list check below.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Appends the page and clears the loading footer. If numPage "1" returns
                        // 10 rows, num becomes 2 and the next request sends "2". If it returns 4
                        // rows, they are appended and paging ends.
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
     * Posts the change to the layout's queue instead of applying it directly, so the spinner
     * update runs on the UI thread after any pending layout pass.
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
