/*
 * Lists marriage entries as rows showing the person's name with a sex label, the marriage time,
 * and a picture loaded from Apis.picIp plus the entry's picture path. Tapping a row opens
 * MarryInfoActivity for that entry's name and marry id.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.MarryInfoActivity;
import com.velvovan.djzx.ui.bean.MarryListBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class MarryListAdapter extends BaseQuickAdapter<MarryListBean.MarryList, BaseViewHolder> {
    public MarryListAdapter(@Nullable List<MarryListBean.MarryList> data) {
        super(R.layout.adapter_marry_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MarryListBean.MarryList item) {
        // Only the exact string "1" maps to 男. Any other value, including null or "0", maps to 女
        // because the constant is the receiver of equals.
        String sex = "1".equals(item.getSex()) ? "男" : "女";
        // The title reads like "name | 男".
        helper.setText(R.id.apply_title_tv, item.getName() + " | " + sex)
                .setText(R.id.apply_subTitle_tv, item.getMarryTime());
        ImageView imgIv = helper.getView(R.id.apply_img);
        GlideImageLoader.load(mContext, Apis.picIp + item.getPicture(), imgIv);
        // The listener is replaced on every bind, so a recycled view always opens the entry it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarryInfoActivity.runActivity(mContext,item.getName(),item.getMarryId());
            }
        });
    }
}
