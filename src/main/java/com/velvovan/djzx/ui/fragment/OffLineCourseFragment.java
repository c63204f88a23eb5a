/*
 * Shows the member's training courses from Apis.trainingList as a pull-to-refresh list paged ten
 * rows at a time. It uses the same refresh and load-more cycle as the other list fragments: page
 * "0" replaces the rows, numPage appends, and a full page of ten advances the counter. Tapping a
 * row's collection icon opens a LoginDialog when no password is stored. Otherwise, for an
 * uncollected course, it calls toCollection. On success that marks the course collected in the
 * adapter data and refreshes the list.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.OffLineCourseAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.OffLineCourseBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private OffLineCourseAdapter mAdapter;

    private int num = 0;
    /**
     * Next page number as a string, assigned only when a page of exactly ten rows is received.
     */
    private String numPage;
    /**
     * Read once in onCreate and sent with the list and collect requests.
     */
    private String memberId;

    public OffLineCourseFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = UserLocalData.getMemberId(getContext());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_list_swiperefreshlayout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OffLineCourseAdapter(null,"");
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        setRefreshing(true);
        // The list request runs asynchronously, so the child-click listener registered next is in
        // place before any rows are bound.
        onRefresh();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position is cast to the course row type it
                // holds.
                OffLineCourseBean.ResponseBody responseBody = (OffLineCourseBean.ResponseBody)adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.course_collection_img:
                        // An empty stored password is taken as "not logged in", and a login dialog
                        // is shown instead of sending the request.
                        if (TextUtils.isEmpty(UserLocalData.getUserPsd(getContext()))){
                            LoginDialog loginDialog = new LoginDialog(getActivity(), R.style.Dialog);
                            loginDialog.show();
                        }else {
                            // Only rows flagged "0" send a collect request; taps on rows flagged
                            // "1" do nothing.
                            if ("0".equals(responseBody.getIscollect())) {
                                toCollection(responseBody.getInitiateTrainingId(),view);
                            }
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        PostRequest request = OkGo.post(Apis.trainingList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", 0+"")
                .params("memberId", memberId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OffLineCourseBean offLineCourseBean = GsonUtil.processJSON(s, OffLineCourseBean.class);
                List<OffLineCourseBean.ResponseBody> response_body = offLineCourseBean.getResponseBody();
                String code = offLineCourseBean.getCode();
                // Paging restarts at zero on every refresh response.
                num = 0;
                // "060003" means no courses: the adapter data is cleared and the empty view is
                // shown.
                if (code.equals("060003")) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.item_empty_view);
                } else {
                    mAdapter.setNewData(response_body);
                }
                // Example: 4 courses end load-more at once. Exactly 10 set numPage to "1" for the
                // next load-more.
                if (response_body != null && response_body.size() < 10) {
                    mAdapter.loadMoreEnd();
                }
                if (response_body != null && response_body.size() == 10) {
                    num++;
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
                // Runs after success or error, so the spinner is stopped either way.
                setRefreshing(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        PostRequest request = OkGo.post(Apis.trainingList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .params("memberId", memberId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OffLineCourseBean offLineCourseBean = GsonUtil.processJSON(s, OffLineCourseBean.class);
                List<OffLineCourseBean.ResponseBody> response_body = offLineCourseBean.getResponseBody();
                String code = offLineCourseBean.getCode();
                // "060003" ends paging, while a null body under any other code marks the load as
                // failed so the footer offers a retry.
                if (code.equals("060003")) {
                    mAdapter.loadMoreEnd();
                } else if (response_body == null) {
                    mAdapter.loadMoreFail();
                }
                // Bodies of ten or fewer rows are appended; a null body leaves the list as it was.
                if (response_body != null && response_body.size() <= 10) {
                    mAdapter.addData(response_body);
                    mAdapter.loadMoreComplete();
                    if (response_body.size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    // Example: with num at 1, a full page of ten moves num to 2 and numPage to
                    // "2".
                    if (response_body.size() == 10) {
                        num++;
                        numPage = "" + num;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Sends a collect request for one course and, on "000000", swaps the icon of the tapped view
     * to the selected image and marks the course collected in the list data.
     */
    public void toCollection(final String trainingId,View view){
        // The tapped view is the icon itself, and View.findViewById returns the view when its own
        // id matches.
        final ImageView imageView = (ImageView)view.findViewById(R.id.course_collection_img);       //收藏图标
        PostRequest request = OkGo.post(Apis.collectTrainingInfo)
                .params("memberId", memberId)
                .params("initiateTrainingId",trainingId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ErrorCodeBean errorCodeBean = GsonUtil.processJSON(s,ErrorCodeBean.class);
                // "000000" is taken as success; any other code only shows the retry toast and
                // leaves the row unchanged.
                if (errorCodeBean.code.equals("000000")){
                    MyToast.show(getContext(), "收藏成功");
                    imageView.setImageResource(R.mipmap.offline_course_collection_selected);
                    // Walks adapter positions until getItem returns null, past the last row. Every
                    // row carrying the same course id is flagged, so duplicates stay consistent.
                    for (int i = 0; mAdapter.getItem(i) != null; i++) {
                        if (trainingId.equals(mAdapter.getItem(i).getInitiateTrainingId())) {
                            mAdapter.getItem(i).setIscollect("1");
                        }
                    }
                    // Redraws all rows so they bind from the updated iscollect flags, not only the
                    // icon set just above.
                    mAdapter.notifyDataSetChanged();
                }else {
                    MyToast.show(getContext(), "请稍后再试...");
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Posted so the spinner change runs on the UI thread after pending layout, which makes the
     * initial call from initData visible.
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
