/*
 * Builds a multi-section home screen inside one RecyclerView. A flat list of view-type codes gives
 * one entry per row, and positions records where each type's run of rows begins. setData appends
 * the sections in a fixed order and stores their data. onBindViewHolder subtracts the run start
 * from the adapter position to index into the matching list. setData only appends, so clearData
 * has to run before the data is set again. When the layout manager is a GridLayoutManager, each
 * row's span comes from its view type.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.ui.holder.TypeBannerHolder;
import com.velvovan.djzx.ui.holder.TypeFourHolder;
import com.velvovan.djzx.ui.holder.TypeGhhdHolder;
import com.velvovan.djzx.ui.holder.TypeGttHolder;
import com.velvovan.djzx.ui.holder.TypeHeadHolder;
import com.velvovan.djzx.ui.holder.TypeLmHolder;
import com.velvovan.djzx.ui.holder.TypeThreeHolder;
import com.velvovan.djzx.ui.holder.TypeWeatherHolder;
import com.velvovan.djzx.ui.holder.TypeXsjHolder;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.UserLocalData;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The numeric codes do not follow screen order; TYPE_LAOMO is 8 but sits between THREE and
     * FOUR. Row order comes only from the order of appends in setData.
     */
    private static final int TYPE_BANNER      = 1;
    private static final int TYPE_WEATHER     = 2;
    private static final int TYPE_THREE       = 3;
    private static final int TYPE_LAOMO       = 8;
    private static final int TYPE_FOUR        = 4;
    private static final int TYPE_XSJ_HEAD    = 9;
    private static final int TYPE_XSJ         = 5;
    private static final int TYPE_GHHD        = 6;
    private static final int TYPE_GTT_HEAD    = 10;
    private static final int TYPE_GTT         = 7;
    /**
     * One view-type code per adapter row. Its size is the item count, and its entries drive every
     * type lookup.
     */
    private List<Integer>                 types      = new ArrayList<>();
    private LayoutInflater                mLayoutInflater;
    private Context                       mContext;
    private List<ChannelBean>             mThreeList;
    private List<ChannelBean>             mFourList;
    private String                        isModelWorker;
    private String                        mLocation;
    private String                        mWeather;
    private String                        mTemperature;
    private boolean                       mIsSignIn;
    private List<BannerBean.Banner>       mBannerList;
    private List<InformationBean.Information>     mXsjList;
    private List<UnionAcBean.ResponseBody>  mGhhdList;
    private List<InformationBean.Information>     mGttList;
    // first adapter position of each view type
    private SparseIntArray                positions  = new SparseIntArray();

    public MainAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The model-worker flag is read only here. Adding or dropping the TYPE_LAOMO row after it
        // changes needs a new adapter.
        isModelWorker = UserLocalData.getIsModelWorker(context);
        // These lists fix how many TYPE_THREE and TYPE_FOUR rows setData creates.
        mThreeList = ModelData.getMainChannel();
        mFourList = ModelData.getMainChannelTwo();
    }

    public void setData(String location,
                        String weather,
                        String temperature,
                        boolean isSignIn,
                        List<BannerBean.Banner> bannerBeanList,
                        List<InformationBean.Information> xsjBeanList,
                        List<UnionAcBean.ResponseBody> ghhdBeanList,
                        List<InformationBean.Information> gttBeanList) {
        // Example input: 5 three-channel items, model worker "1", 4 four-channel items, 3 xsj, a
        // ghhd list and 2 gtt. The rows are banner 0, weather 1, three 2-6, laomo 7, four 8-11,
        // xsj head 12, xsj 13-15, ghhd 16, gtt head 17 and gtt 18-19, giving 20 rows.
        listAddByType(TYPE_BANNER, 1);
        listAddByType(TYPE_WEATHER, 1);
        listAddByType(TYPE_THREE, mThreeList.size());
        if ("1".equals(isModelWorker)) {
            listAddByType(TYPE_LAOMO, 1);
        }
        listAddByType(TYPE_FOUR, mFourList.size());
        // A null or empty list adds neither a head row nor item rows, so a header only appears
        // together with its content.
        if (xsjBeanList != null && xsjBeanList.size() > 0) {
            listAddByType(TYPE_XSJ_HEAD, 1);
            listAddByType(TYPE_XSJ, xsjBeanList.size());
        }
        if (ghhdBeanList != null && ghhdBeanList.size() > 0) {
            // The whole ghhd list takes a single row and is bound as one list, however many items
            // it holds.
            listAddByType(TYPE_GHHD, 1);
        }
        if (gttBeanList != null && gttBeanList.size() > 0) {
            listAddByType(TYPE_GTT_HEAD, 1);
            listAddByType(TYPE_GTT, gttBeanList.size());
        }
        // No notify call is made here, so the caller has to refresh the RecyclerView after
        // setData.
        mLocation = location;
        mWeather = weather;
        mTemperature = temperature;
        mIsSignIn = isSignIn;
        mBannerList = bannerBeanList;
        // The channel lists are fetched again, replacing those read in the constructor. The row
        // counts above were taken from the earlier lists.
        mThreeList = ModelData.getMainChannel();
        mFourList = ModelData.getMainChannelTwo();
        mXsjList = xsjBeanList;
        mGhhdList = ghhdBeanList;
        mGttList = gttBeanList;
    }

    /**
     * Empties the stored list objects in place; these are the same objects passed to setData, so
     * the caller's lists become empty too. The channel lists and the scalar fields are left as
     * they were.
     */
    public void clearData() {
        if (types != null) {
            types.clear();
        }
        if (positions != null) {
            positions.clear();
        }
        if (mBannerList != null) {
            mBannerList.clear();
        }
        if (mXsjList != null) {
            mXsjList.clear();
        }
        if (mGhhdList != null) {
            mGhhdList.clear();
        }
        if (mGttList != null) {
            mGttList.clear();
        }
    }

    /**
     * Records the run start before appending. For example, with 8 rows present, TYPE_FOUR gets
     * start 8 and then count entries are added. A count of 0 still records a start but adds no
     * rows, and a repeated type overwrites its earlier start.
     */
    private void listAddByType(int type, int count) {
        positions.put(type, types.size());
        for (int i = 0; i < count; i++) {
            types.add(type);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_BANNER://1
                viewHolder = new TypeBannerHolder(mLayoutInflater.inflate(R.layout.item_banner_new, parent, false));
                break;
            case TYPE_WEATHER://2
                viewHolder = new TypeWeatherHolder(mLayoutInflater.inflate(R.layout.item_weather, parent, false));
                break;
            case TYPE_THREE://3
                viewHolder = new TypeThreeHolder(mLayoutInflater.inflate(R.layout.item_main_type_three_holder, parent, false));
                break;
            case TYPE_LAOMO://8
                viewHolder = new TypeLmHolder(mLayoutInflater.inflate(R.layout.item_main_type_others_holder, parent, false));
                break;
            case TYPE_FOUR://4
                viewHolder = new TypeFourHolder(mLayoutInflater.inflate(R.layout.item_main_type_four_holder, parent, false));
                break;
            case TYPE_XSJ://5
                viewHolder = new TypeXsjHolder(mLayoutInflater.inflate(R.layout.adapter_information, parent, false));
                break;
            case TYPE_GHHD://6
                viewHolder = new TypeGhhdHolder(mLayoutInflater.inflate(R.layout.item_main_type_six_holder, parent, false));
                break;
            case TYPE_GTT://7
                viewHolder = new TypeGttHolder(mLayoutInflater.inflate(R.layout.adapter_information, parent, false));
                break;
            // Both header codes share TypeHeadHolder and one layout. The string passed at bind
            // time tells the two headers apart.
            case TYPE_XSJ_HEAD://9
            case TYPE_GTT_HEAD://10
                viewHolder = new TypeHeadHolder(mLayoutInflater.inflate(R.layout.item_main_type_head_holder, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The row's index within its own section. Using the setData example, position 14 is
        // TYPE_XSJ with start 13, so it binds mXsjList.get(1).
        int ctrPosition = position - positions.get(itemViewType);
        switch (itemViewType) {
            case TYPE_BANNER://1
                TypeBannerHolder bannerHolder = (TypeBannerHolder) holder;
                bannerHolder.bindHolder(mContext, mBannerList);
                break;
            case TYPE_WEATHER://2
                TypeWeatherHolder weatherHolder = (TypeWeatherHolder) holder;
                weatherHolder.bindHolder(mContext, mLocation, mWeather, mTemperature, mIsSignIn);
                break;
            case TYPE_THREE://3
                try {
                    TypeThreeHolder threeHolder = (TypeThreeHolder) holder;
                    threeHolder.bindHolder(mContext, mThreeList.get(ctrPosition));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_LAOMO://8
                TypeLmHolder lmHolder = (TypeLmHolder) holder;
                // The model-worker row carries no data of its own and is bound with an empty
                // string.
                lmHolder.bindHolder(mContext, "");
                break;
            case TYPE_FOUR://4
                try {
                    TypeFourHolder fourHolder = (TypeFourHolder) holder;
                    fourHolder.bindHolder(mContext, mFourList.get(ctrPosition));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_XSJ_HEAD://9
                TypeHeadHolder headHolder = (TypeHeadHolder) holder;
                // This tag and "GTT_HEAD" below are the only difference between the two header
                // rows.
                headHolder.bindHolder(mContext, "XSJ_HEAD");
                break;
            case TYPE_XSJ://5
                try {
                    TypeXsjHolder xsjHolder = (TypeXsjHolder) holder;
                    xsjHolder.bindHolder(mContext, mXsjList.get(ctrPosition));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_GHHD://6
                TypeGhhdHolder ghhdHolder = (TypeGhhdHolder) holder;
                ghhdHolder.bindHolder(mContext, mGhhdList);
                break;
            case TYPE_GTT_HEAD://10
                TypeHeadHolder gttHeadHolder = (TypeHeadHolder) holder;
                gttHeadHolder.bindHolder(mContext, "GTT_HEAD");
                break;
            case TYPE_GTT://7
                try {
                    TypeGttHolder gttHolder = (TypeGttHolder) holder;
                    gttHolder.bindHolder(mContext, mGttList.get(ctrPosition));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always switched on. Together with getItemId,
        // each id names a row slot rather than an item.
        super.setHasStableIds(true);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Spans fit a four-column grid. A TYPE_THREE row takes one column, giving four
                    // per line, and a TYPE_FOUR row takes two, giving two per line. Banner,
                    // weather and model-worker rows use a fixed 4, while header, news and ghhd
                    // rows take the grid's actual span count.
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case TYPE_BANNER:
                        case TYPE_WEATHER:
                        case TYPE_LAOMO:
                            return 4;
                        case TYPE_THREE:
                            return 1;
                        case TYPE_FOUR:
                            return 2;
                        default:
                            return gridManager.getSpanCount();
                    }
                }
            });
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }
}
