/*
 * Shows each activity record as a row with its title and an image. The image path from the record
 * is appended to Apis.picIp, and GlideImageLoader.loadOverride loads it into the row's ImageView.
 * The row layout is adapter_union_ac, and BaseQuickAdapter calls convert once per bound row.
 */
package com.velvovan.djzx.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class ManageRAdapter extends BaseQuickAdapter<UnionAcBean.ResponseBody, BaseViewHolder> {
    public ManageRAdapter(List<UnionAcBean.ResponseBody> list) {
        super(R.layout.adapter_union_ac, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAcBean.ResponseBody item) {
        helper.setText(R.id.union_ac_tv, item.getActivityTitle());
        ImageView img = helper.getView(R.id.union_ac_img);
        // The record holds only a relative picture path, so the server prefix must be prepended
        // before loading.
        GlideImageLoader.loadOverride(mContext, Apis.picIp + item.getActivityPictureAddress(), img);
    }
}
