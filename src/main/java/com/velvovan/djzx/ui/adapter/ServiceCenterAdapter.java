/*
 * Binds service center entries to rows showing title, address, phone and a picture whose relative
 * path is prefixed with the shared image host. The adapter only displays data; taps are left to
 * any listener the hosting screen sets on the adapter.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.ServiceList;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class ServiceCenterAdapter extends BaseQuickAdapter<ServiceList.ResponseBody.ListBean, BaseViewHolder> {
    public ServiceCenterAdapter(@Nullable List<ServiceList.ResponseBody.ListBean> data) {
        super(R.layout.adapter_service_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceList.ResponseBody.ListBean item) {
        helper.setText(R.id.info_title, item.getScTitle())
                .setText(R.id.info_location, item.getScAddress())
                .setText(R.id.info_phone, item.getScPhone());

        // Loaded through the app's loader, with no fallback branch for an empty path.
        ImageView view = helper.getView(R.id.info_img);
        GlideImageLoader.load(mContext,Apis.picIp + item.getScPicture(), view);
    }
}
