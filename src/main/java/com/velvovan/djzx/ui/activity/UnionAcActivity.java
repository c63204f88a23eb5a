/*
 * Shows a pull-to-refresh, paged list of union activities of one type, taken from the TYPE_ID
 * extra and titled by UNION_AC_TITLE. onCreate reads the extras, initView sets up the toolbar, and
 * initData wires the adapter and listeners and starts the first load. onRefresh fetches page "0"
 * and replaces the adapter data. Each full page of 10 advances num and numPage, which
 * onLoadMoreRequested then requests and appends. Tapping an item checks the stored login and user
 * status before opening UnionAcInfoActivity with the item's title, its id and the same type id.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.net.RetrofitManger;
import com.velvovan.djzx.ui.adapter.UnionAcAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The activity is its own refresh listener and load-more listener, so both gestures lead into the
 * two request methods below.
 */
public class UnionAcActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener ,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Intent extra keys: runActivity writes them and onCreate reads them back, so both must use
     * these same constants.
     */
    public static final String  TYPE_ID         = "TYPE_ID";
    public static final String  UNION_AC_TITLE  = "UNION_AC_TITLE";

    @BindView(R.id.title_toolbar)
    TextView            mTitle;
    @BindView(R.id.toolbar)
    Toolbar             mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView        mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout  mRefreshLayout;

    private Context                           mContext;
    private UnionAcAdapter                   mAdapter;
    /**
     * Holds only the page most recently received by either request; each onNext replaces it, and
     * the adapter keeps the full list.
     */
    private List<UnionAcBean.ResponseBody>   list;
    /**
     * Page number sent by onLoadMoreRequested, kept as the string form of num. It is set only once
     * a page of exactly 10 items has arrived.
     */
    private String                    numPage;
    /**
     * Count of full pages received since the last refresh. onRefresh resets it to 0, so paging
     * restarts after page "0".
     */
    private int                       num = 0;
    private String                    mTypeId;
    private String                    title;

    public static void runActivity(Context context,String typeId,String unionTitle) {
        Intent intent = new Intent(context,UnionAcActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TYPE_ID,typeId);
        intent.putExtra(UNION_AC_TITLE,unionTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list_toolbar);
        mContext = this;
        mTypeId = getIntent().getStringExtra(TYPE_ID);
        title = getIntent().getStringExtra(UNION_AC_TITLE);
        initView();
    }

    private void initView() {
        // The toolbar gets an empty title because mTitle shows the title extra instead.
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(title);
        initData();
    }
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; onRefresh supplies the first page.
        mAdapter = new UnionAcAdapter(null);
        // isFirstOnly(false) makes the adapter replay its item animation every time a row appears,
        // not only the first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        // Binding the load-more listener to mRecyclerView makes the adapter call
        // onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Calling onRefresh directly does not show the layout's spinner, so it is turned on here.
        // onComplete or onError turns it off again.
        setRefreshing(true);
        onRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionAcBean.ResponseBody item = mAdapter.getItem(position);
                // An empty stored password counts as not logged in, so the login dialog is shown
                // and nothing opens.
                if (TextUtils.isEmpty(UserLocalData.getUserPsd(getApplicationContext()))) {
                    new LoginDialog(mContext,R.style.Dialog).show();
                }else {
                    String userStatus = UserLocalData.getUserStatus(getApplicationContext());
                    // Only user status "2" may open the details. Any other value, including null,
                    // gets a dialog whose confirm button opens MemberBindingActivity.
                    if ("2".equals(userStatus)) {
                        UnionAcInfoActivity.runActivity(mContext,item.getActivityTitle(),item.getActivityManagementId(),mTypeId);
                    }else {
                        new CustomDialog(mContext, R.style.Dialog, getString(R.string.member_binding), new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm){
                                    startActivity(new Intent(mContext,MemberBindingActivity.class));
                                }
                            }
                        }).setNegativeButton(getString(R.string.cancel))
                                .setPositiveButton(getString(R.string.to_authenticate))
                                .setPositiveButtonColor(getResources().getColor(R.color.light_blue))
                                .setTitleShow(true)
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always asks for page "0", so a refresh restarts paging however far load-more had gone.
        RetrofitManger.getApiService().getUnionActive("0",mTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnionAcBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UnionAcBean bean) {
                        list = bean.getResponseBody();
                        num = 0;
                        // Code "060003" clears the items of an earlier load and shows the empty
                        // view.
                        if (bean.getCode().equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        }else {
                            mAdapter.setNewData(list);
                        }
                        // Pages hold up to 10 items, so a shorter page means there is no more
                        // data, and loadMoreEnd stops further load-more calls. When the list is
                        // null, neither check runs.
                        if (list!= null && list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // Example: a first page of 10 items sets num to 1 and numPage to "1",
                        // which the next load-more requests.
                        if (list!= null && list.size() == 10) {
                            num++;
                            numPage = num + "";
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setRefreshing(false);
                    }

                    // onComplete does not run after onError, so onError stops the spinner
                    // itself.
                    @Override
                    public void onComplete() {
                        setRefreshing(false);
                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // numPage was set by the last full page: "1" after the refresh, then "2" after one full
        // load-more.
        RetrofitManger.getApiService().getUnionActive(numPage,mTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnionAcBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull UnionAcBean bean) {
                        list = bean.getResponseBody();

                        if (bean.getCode().equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // A page of 10 or fewer items is appended and the loading footer is
                        // released. Fewer than 10 then ends paging, while exactly 10 advances num
                        // and numPage for the next request.
                        if (list != null && list.size() <= 10) {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (list.size() == 10){
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // loadMoreFail shows the adapter's failure footer. numPage is left
                        // unchanged, so a retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Posting to the layout's queue applies the change after pending work on that view, so the
     * call also works from onCreate before the view is laid out.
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
