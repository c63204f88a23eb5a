/*
 * Shows a two-column grid of course items fetched by POST from Apis.onlineCourseList, with the
 * "VIDEO_TYPE" argument sent as "type", plus pull-to-refresh and load-more. onCreate reads the
 * type, and initData sets up the grid and starts the first refresh. onRefresh sends "0" and
 * replaces the rows, while onLoadMoreRequested sends numPage and appends. The two methods share
 * num and numPage, which advance by one for each response of exactly 10 rows. getHeaderView builds
 * a channel grid from ModelData for page position 0.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.CourseClassifyActivity;
import com.velvovan.djzx.ui.adapter.ChannelAdapter;
import com.velvovan.djzx.ui.adapter.OnLineCourseDAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.OnlineCourseListBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.ModelData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在线教育
 */
public class OnLineCourseDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private OnLineCourseDAdapter mAdapter;
    /**
     * Course type read once in onCreate and sent unchanged with every request.
     */
    private String type;
    /**
     * Count of full 10-row pages received since the last refresh; each successful refresh resets
     * it to 0.
     */
    private int num = 0;
    /**
     * String form of num, used as the "num" parameter on load-more; it is set only after a 10-row
     * response.
     */
    private String numPage;


    public static OnLineCourseDFragment newInstance() {
        return new OnLineCourseDFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Arguments with "VIDEO_TYPE" must be set before onCreate; otherwise arg is null and this
        // line throws.
        type = arg.getString("VIDEO_TYPE");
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
        // Two items per row in a vertical grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new OnLineCourseDAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //开启加载动画
        setRefreshing(true);
        onRefresh();

    }

    /*
    *设置headerView
    * */
    private View getHeaderView(int pagePosition) {
        // Inflating against the RecyclerView's parent without attaching gives the header that
        // parent's layout params, but does not add it.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_channel_layout, (ViewGroup) mRecyclerView.getParent(), false);
        // Only position 0 fills in the channel grid; any other position returns the inflated
        // layout as it is.
        switch (pagePosition) {
            case 0:
                GridView gv_channel = (GridView) headerView.findViewById(R.id.gv_channel);
                Space space = (Space) headerView.findViewById(R.id.space);
                space.setVisibility(View.VISIBLE);
                // Declared final so the click listener below can read the same list.
                final List<ChannelBean> channelList = ModelData.getOnLineCourse();
                // One column per channel keeps every channel in a single row; for example, 4
                // channels give 4 columns.
                gv_channel.setNumColumns(channelList.size());
                gv_channel.setAdapter(new ChannelAdapter(getContext(), channelList, ""));
                gv_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the classify screen with the title and code of the tapped channel.
                        CourseClassifyActivity.runActivity(getActivity(), channelList.get(position).getTitle(),
                                channelList.get(position).getCode());
                    }
                });
                break;
            default:
                break;
        }
        return headerView;
    }

    @Override
    public void onRefresh() {
        // Always asks for "0" with the current type, so a refresh replaces what load-more
        // appended.
        OkGo.<String>post(Apis.onlineCourseList)
                .params("num", "0")
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnlineCourseListBean mOnlineCourseListBean = GsonUtil.processJSON(s, OnlineCourseListBean.class);

                        String code = mOnlineCourseListBean.getCode();
                        List<OnlineCourseListBean.ResponseBody> mList = mOnlineCourseListBean.getResponseBody();
                        // Reset before the size checks, so a full first page of 10 rows leaves num
                        // at 1 and numPage at "1".
                        num = 0;
                        // A "060003" code clears any rows already shown and shows the empty view.
                        if (code.equals("060003")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.item_empty_view);
                        } else {
                            mAdapter.setNewData(mList);
                        }

                        // Fewer than 10 rows is treated as the last page; for example, 6 rows end
                        // paging at once.
                        if (mList != null && mList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }
                        // Exactly 10 rows means another page may follow; a list larger than 10
                        // matches neither check.
                        if (mList != null && mList.size() == 10) {
                            num++;
                            numPage = num + "";
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        // Errors add nothing beyond the base handling; onAfter still hides the
                        // spinner.
                        super.onError(call, response, exception);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after both success and error, so the spinner always stops
                        // here.
                        super.onAfter(s, e);
                        //关闭下拉刷新动画
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>post(Apis.onlineCourseList)
                .params("num", numPage)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OnlineCourseListBean mOnlineCourseListBean = GsonUtil.processJSON(s, OnlineCourseListBean.class);
                        String code = mOnlineCourseListBean.getCode();
                        List<OnlineCourseListBean.ResponseBody> mList = mOnlineCourseListBean.getResponseBody();
                        // The end code is checked before the list, so it ends paging even when a
                        // list is returned.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd(); //全部加载结束
                        } else if (mList == null) {
                            mAdapter.loadMoreFail();
                        }

                        // A null list skips the adapter updates; the footer was ended or failed
                        // above.
                        if (mList != null && mList.size() <= 10) {
                            mAdapter.addData(mList);
                            mAdapter.loadMoreComplete(); //本次加载完成

                            // A short page is appended and then ends paging; for example, 3 rows
                            // are added and the end footer follows.
                            if (mList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            // A full page moves numPage on, e.g. from "1" to "2", for the next
                            // request.
                            if (mList.size() == 10) {
                                num++;
                                numPage = num + "";
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        // Shows the retry footer; numPage is unchanged, so a retry asks for the
                        // same page again.
                        mAdapter.loadMoreFail();

                    }

                });
    }


    /**
     * 控制刷新动画
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted so the spinner change runs on the UI thread after pending layout, both from
        // initData and from callbacks.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
