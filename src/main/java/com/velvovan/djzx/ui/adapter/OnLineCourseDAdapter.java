/*
 * Shows online courses as image tiles with a title strip. Tapping a tile opens VideoPlayActivity.
 * It receives the video URL and picture URL, both built by prefixing Apis.picIp, plus the title
 * and class id.
 */
package com.velvovan.djzx.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.VideoPlayActivity;
import com.velvovan.djzx.ui.bean.OnlineCourseListBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class OnLineCourseDAdapter extends BaseQuickAdapter<OnlineCourseListBean.ResponseBody, BaseViewHolder> {
    public OnLineCourseDAdapter(@Nullable List<OnlineCourseListBean.ResponseBody> data) {
        super(R.layout.adapter_online_course_d, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCourseListBean.ResponseBody item) {
        helper.setText(R.id.course_d_tv, item.getCTitle());
        ImageView courseImg = helper.getView(R.id.course_d_img);
        GlideImageLoader.loadOverride(mContext, Apis.picIp + item.getCPicture(), courseImg);
        TextView courseNTv = helper.getView(R.id.course_d_tv);
        // Alpha 100 of 255, about 39%, gives a translucent black strip so the title stays readable
        // over the image.
        courseNTv.setBackgroundColor(Color.argb(100, 0, 0, 0));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths get the server prefix here, so VideoPlayActivity receives complete
                // URLs.
                VideoPlayActivity.runActivity(mContext,Apis.picIp + item.getcVideo(), item.getCTitle(), item.getClassId(),Apis.picIp + item.getCPicture());
            }
        });
    }
}
