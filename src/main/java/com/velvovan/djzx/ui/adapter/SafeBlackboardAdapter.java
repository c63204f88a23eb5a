/*
 * Binds safety blackboard entries to rows with title, subtitle and a picture stretched to fill its
 * view, and opens a detail web page for the tapped entry. The picture path is relative and gets
 * the shared image host prefix. The detail URL is a fixed server page with the entry's id appended
 * as a query parameter.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.bean.SafeBlackboardBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class SafeBlackboardAdapter extends BaseQuickAdapter<SafeBlackboardBean.ResponseBody, BaseViewHolder> {
    public SafeBlackboardAdapter(@Nullable List<SafeBlackboardBean.ResponseBody> data) {
        super(R.layout.adapter_job_guidance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SafeBlackboardBean.ResponseBody item) {
        helper.setText(R.id.apply_title_tv, item.getSafetyBlackboardTitle())
                .setText(R.id.apply_subTitle_tv, item.getSubtitle());

        ImageView apply_img = helper.getView(R.id.apply_img);
        apply_img.setScaleType(ImageView.ScaleType.FIT_XY);

        GlideImageLoader.load(mContext,Apis.picIp + item.getSafetyBlackboardPicture(), apply_img);

        // The listener is replaced on every bind, so a reused row always opens the entry it
        // currently shows; item is final so the anonymous listener can capture it.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.runActivity(mContext, "详情页", "http://203.0.113.10:8091/api/safetyblackboard.html?id=" + item.getSafetyBlackboardId());
            }
        });
    }
}
