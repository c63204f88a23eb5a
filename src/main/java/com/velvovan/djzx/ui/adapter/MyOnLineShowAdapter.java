/*
 * Shows the user's own online posts. Each row has a nickname, a relative release time, a head
 * image, the first photo, expandable text content and a circle label. The head image comes from
 * ACache under CacheConsts.HEAD_IMG, so every row shows the same cached image, or the default when
 * none is cached. The expand state is kept on each item, so a recycled row restores how far that
 * post was opened.
 */
package com.velvovan.djzx.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.OnLineShowBean;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.view.CircleImageView;
import com.velvovan.djzx.view.ExpandTextView;

import java.util.List;

public class MyOnLineShowAdapter extends BaseQuickAdapter<OnLineShowBean.OnLineShow, BaseViewHolder> {

    /**
     * Set from ACache.get on each bind, not in the constructor.
     */
    private ACache mACache;

    public MyOnLineShowAdapter(@Nullable List<OnLineShowBean.OnLineShow> data) {
        super(R.layout.adapter_my_onlineshow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnLineShowBean.OnLineShow item) {
        helper.setText(R.id.online_name, item.getNickname()).
                setText(R.id.online_time, TimeUtil.computePastTime(item.getMReleasetime()));
        mACache = ACache.get(mContext);
        CircleImageView headImg = helper.getView(R.id.online_headImg);
        // The cache is read twice when a drawable is present: once to test and once to display.
        if (mACache.getAsDrawable(CacheConsts.HEAD_IMG) == null) {
            headImg.setImageResource(R.mipmap.defaulting);
        } else {
            Drawable drawable = mACache.getAsDrawable(CacheConsts.HEAD_IMG);
            headImg.setImageDrawable(drawable);
        }
        ImageView onlineImg = helper.getView(R.id.online_img);
        // Only the first photo is displayed; an empty list falls back to the default image.
        if (item.getPhotos().size() >= 1) {
            GlideImageLoader.loadOverride(mContext, Apis.picIp + item.getPhotos().get(0), onlineImg);
        } else {
            GlideImageLoader.load(mContext, R.mipmap.defaulting, onlineImg);
        }
        ExpandTextView contentTv = helper.getView(R.id.contentTv);
        // The stored state is applied before the listener is attached and the text set. A recycled
        // view therefore shows this item's state, not the previous item's.
        contentTv.setExpand(item.isExpand());
        contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                // Writing back to the item keeps the expand state across scrolling, since views
                // are reused between items.
                item.setExpand(isExpand);
            }
        });
        contentTv.setText(item.getMContent());
        // Codes "1" to "6" select a circle label; any other code clears it, and a null code throws
        // in the switch.
        switch (item.getMClassification()) {
            case "1":
                helper.setText(R.id.online_classification, "# 运动圈");
                break;
            case "2":
                helper.setText(R.id.online_classification, "# 摄影圈");
                break;
            case "3":
                helper.setText(R.id.online_classification, "# 美食圈");
                break;
            case "4":
                helper.setText(R.id.online_classification, "# 文学圈");
                break;
            case "5":
                helper.setText(R.id.online_classification, "# 音乐圈");
                break;
            case "6":
                helper.setText(R.id.online_classification, "# 活动圈");
                break;
            default:
                helper.setText(R.id.online_classification, "");
                break;
        }
    }
}
