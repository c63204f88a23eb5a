/*
 * Lists info rows with a title and date, and on tap opens the info screen with the row's id and
 * title. Every row shows the same picture, whose URL is built once per adapter from the image host
 * prefix and a fixed path.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.ZjgInfoActivity;
import com.velvovan.djzx.ui.bean.ZjgBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class ZjgAdapter extends BaseQuickAdapter<ZjgBean.RowsBean, BaseViewHolder> {
    public ZjgAdapter(@Nullable List<ZjgBean.RowsBean> data) {
        super(R.layout.adapter_job_guidance, data);
    }
    /**
     * Field initializers run after the super constructor returns, and convert is only called at
     * bind time, so the URL is already set when rows bind.
     */
    String url = Apis.picIp + "/upload/img/activity/1500454195982.png";

    @Override
    protected void convert(BaseViewHolder helper, final ZjgBean.RowsBean item) {
        helper.setText(R.id.apply_title_tv, item.getTitle())
                .setText(R.id.apply_subTitle_tv, item.getInfoDate());


        ImageView view = helper.getView(R.id.apply_img);
        GlideImageLoader.load(mContext,url, view);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZjgInfoActivity.runActivity(mContext,item.getInfoID(),item.getTitle());
            }
        });
    }
}
