/*
 * Binds law-class entries into the adapter_job_guidance layout, reusing its title, subtitle and
 * image views. The image is stretched to fill its view. A tap opens a fixed detail page in
 * WebViewActivity, with the entry's id passed as the id query parameter.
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
import com.velvovan.djzx.ui.bean.LegalClassroomBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

/**
 * 法务课堂
 */
public class LegalClassroomAdapter extends BaseQuickAdapter<LegalClassroomBean.ResponseBody, BaseViewHolder> {

    public LegalClassroomAdapter(@Nullable List<LegalClassroomBean.ResponseBody> data) {
        super(R.layout.adapter_job_guidance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LegalClassroomBean.ResponseBody item) {
        helper.setText(R.id.apply_title_tv, item.getLegalClassroomTitle())
                .setText(R.id.apply_subTitle_tv, item.getSubtitle());
        ImageView imageView = helper.getView(R.id.apply_img);
        // Set on every bind, so the image always fills the view exactly. Its aspect ratio is not
        // kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideImageLoader.load(mContext, Apis.picIp + item.getLegalClassroomPicture(), imageView);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail page's host is written into this line rather than taken from Apis, so
                // it must be changed here.
                WebViewActivity.runActivity(mContext, "详情页",
                        "http://203.0.113.10:8091/api/lawdetail.html?id=" + item.getLegalClassroomId());
            }
        });
    }
}
