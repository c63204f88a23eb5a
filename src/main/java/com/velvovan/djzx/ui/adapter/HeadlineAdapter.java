/*
 * Builds a two-row outer list: row 0 is a banner carousel, and row 1 hosts a nested RecyclerView
 * of news items with paged loading. Each bind of either row fires its own OkGo POST. The banner
 * fills its images and titles in the callback. The list row creates a fresh InformationAdapter,
 * loads page 0, and registers this class as its load-more listener. num and numPage carry the next
 * page number from the first load into later onLoadMoreRequested calls, and they advance only when
 * a page comes back with exactly 10 items.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.BannerGlideImageLoader;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BaseQuickAdapter.RequestLoadMoreListener {

    //banner adapter的类型
    private static final int TYPE_BANNER = 0;
    //List的类型
    private static final int TYPE_LIST = 1;

    private Context mContext;
    /**
     * The page counter is reset to 0 by each first-page load and incremented after each full page
     * of 10. numPage is its string form and is sent as the num parameter. numPage stays null until
     * some page returns exactly 10 items.
     */
    private int num = 0;
    private String numPage;
    /**
     * Replaced on every bind of the list row. Load-more callbacks write into whichever instance is
     * current.
     */
    private InformationAdapter mAdapter;

    public HeadlineAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two codes, so the null return is not reached for rows
        // of this adapter.
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_new, parent, false));
            case TYPE_LIST:
                return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position.
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof ListHolder) {
            bindList((ListHolder) holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under a grid manager every row spans the full span count, so the banner and the list
        // each take a whole line. Other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    getItemViewType(position);
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * The request is sent on every bind, so rebinding row 0 reloads the banner.
     */
    private void bindBanner(BannerHolder holder) {
        final Banner mBanner = holder.banner;
        final List<String> newBannerList = new ArrayList<>();
        final List<String> bannerTitles = new ArrayList<>();

        // Caching is off, so each bind reaches the server. num is fixed at 0 together with a fixed
        // type id.
        OkGo.post(Apis.banner2)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .params("type", "c376944273bc4dc79be62b5f0154ad06")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The parsed body's responsebody holds the slides. Image URLs are picIp
                        // plus each slide's picture path. Titles are collected in the same order,
                        // so index i matches in both lists.
                        final BannerBean bannerBean = GsonUtil.processJSON(s, BannerBean.class);
                        final List<BannerBean.Banner> bannerList = bannerBean.responsebody;
                        // An exception in the loops, such as a null slide list, is swallowed, and
                        // the banner starts with whatever was collected before it.
                        try {
                            for (int i = 0; i < bannerList.size(); i++) {
                                newBannerList.add(Apis.picIp + bannerList.get(i).uiPictureUrl);
                            }
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerTitles.add(bannerList.get(i).uiTitle);
                            }
                        } catch (Exception e) {
                        }

                        // setDelayTime(5000) advances the slides every 5 seconds. The style and
                        // gravity codes are passed straight through to the banner library.
                        mBanner.setImages(newBannerList)
                                .setBannerTitles(bannerTitles)
                                .setBannerStyle(5)
                                .setIndicatorGravity(7)
                                .setDelayTime(5000)
                                .setImageLoader(new BannerGlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // The clicked position indexes bannerList from this same
                                        // callback and opens BannerInfoActivity in "BANNER" mode
                                        // with that slide's id.
                                        BannerInfoActivity.runActivity(mContext, "BANNER", bannerList.get(position).uiId);
                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base handling runs, so a failed request leaves the banner
                        // without images.
                        super.onError(call, response, e);
                    }
                });
    }

    class ListTitleHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ListTitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_text_view);
        }
    }

    private void bindListTitle(ListTitleHolder holder) {
        holder.title.setText(R.string.union_headlines_advisory);
    }

    class ListHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    private void bindList(ListHolder holder) {
        //set data and list adapter
        RecyclerView recyclerView = holder.recyclerView;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data, so the list stays empty until the first page arrives.
        mAdapter = new InformationAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // isFirstOnly(false) replays the item animation every time a row appears, not only the
        // first time.
        mAdapter.isFirstOnly(false);
        // Ties load-more to the inner RecyclerView, so scrolling near its end calls
        // onLoadMoreRequested on this class.
        mAdapter.setOnLoadMoreListener(HeadlineAdapter.this, recyclerView);

        OkGo.post(Apis.gttList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                        List<InformationBean.Information> informationList = informationBean.responsebody;
                        String code = informationBean.code;
                        // Resets paging because this response is a fresh first page.
                        num = 0;
                        try {
                            // On that code the list is cleared first and the empty layout is set
                            // afterwards.
                            if (code.equals("060003")) {//无数据
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(R.layout.item_empty_view);
                            } else {//刷新
                                mAdapter.setNewData(informationList);
                            }
                            // For example, 7 items end paging at once. Exactly 10 items set num to
                            // 1 and numPage to "1" for the next request.
                            if (informationList != null && informationList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (informationList != null && informationList.size() == 10) {
                                num++;
                                numPage = "" + num;
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page held in numPage. For example, if page "1" comes back with 10 items,
        // the next call sends "2".
        OkGo.post(Apis.gttList)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", numPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                        List<InformationBean.Information> informationList = informationBean.responsebody;
                        String code = informationBean.code;
                        // Ends loading on the no-data code, but a non-null list in the same
                        // response is still appended below.
                        if (code.equals("060003")) {//没有更多数据
                            mAdapter.loadMoreEnd();
                        }
                        //上拉加载
                        if (informationList != null && informationList.size() <= 10) {
                            mAdapter.addData(informationList);
                            mAdapter.loadMoreComplete();
                            if (informationList.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            if (informationList.size() == 10) {
                                num++;
                                numPage = "" + num;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // numPage is unchanged here, because num only advances on success, so the
                        // next load-more request asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A fixed count: the banner at position 0 and the list at position 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 is treated as the list row.
        if (position == 0) {
            return TYPE_BANNER;
        } else {
            return TYPE_LIST;
        }
    }
}
