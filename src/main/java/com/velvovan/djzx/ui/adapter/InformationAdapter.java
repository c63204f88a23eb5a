/*
 * Binds news-style InformationBean.Information rows into the adapter_information layout. Each row
 * gets a read count that a flag shows or hides, the title, the first ten characters of the upload
 * time, and an image loaded through GlideImageLoader from Apis.picIp plus the item's picture path.
 * Tapping a row opens BannerInfoActivity with the tag "INFORMATION" and the item's id. The payload
 * variant of onBindViewHolder runs the base payload bind and then the two-argument bind.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UpdateSomeState;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InformationBean.Information, BaseViewHolder> {
    /**
     * Read once in the constructor from UpdateSomeState.isShow(), so later changes to that state
     * are not seen by this adapter. Only the exact string "1" shows the read count; null or any
     * other value hides it.
     */
    private String           isShowReadNUm;

    public InformationAdapter(@Nullable List<InformationBean.Information> data) {
        super(R.layout.adapter_information, data);
        isShowReadNUm = UpdateSomeState.isShow();
    }

    @Override
    protected void convert(BaseViewHolder helper, final InformationBean.Information item) {
        // Any exception in this block is logged and skips the remaining text and image binding,
        // but the click listener below is still set. For example, a null ieUploadtime, or one
        // shorter than ten characters, makes substring throw.
        try {
            String field2 = item.field2;
            if ("1".equals(isShowReadNUm)) {
                helper.getView(R.id.read_num_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.reading_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.reading_num, field2);
            } else {
                helper.getView(R.id.read_num_img).setVisibility(View.GONE);
                helper.getView(R.id.reading_num).setVisibility(View.GONE);
            }
            helper.setText(R.id.information_title, item.ieTitle)
                    .setText(R.id.information_time, item.ieUploadtime.substring(0, 10));
            ImageView imageView = helper.getView(R.id.information_img);
            GlideImageLoader.load(mContext, Apis.picIp + item.iePictureUrl, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on every bind, which replaces the one left on a recycled view,
        // so a tap always opens this row's item.
        helper.getConvertView().setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerInfoActivity.runActivity(mContext, "INFORMATION", item.ieId);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }
}
