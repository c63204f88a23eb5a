/*
 * Lists exchanged goods with the points spent, the date, the item name, the quantity and a picture
 * loaded from Apis.picIp plus the item's path. The member id given to the constructor is kept and
 * joined into the order-detail URL. Tapping a row opens that URL in WebViewActivity.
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
import com.velvovan.djzx.ui.bean.IntegralUse;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

/**
 * 兑换的时候积分
 */
public class IntegralUseAdapter extends BaseQuickAdapter<IntegralUse.ResponseBody, BaseViewHolder> {
    private String mMemberId;

    public IntegralUseAdapter(@Nullable List<IntegralUse.ResponseBody> data, String memberId) {
        super(R.layout.adapter_integral_use, data);
        mMemberId = memberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralUse.ResponseBody item) {
        // Labels are built by concatenation. For example, a points value of 200 shows as "200积分"
        // and a quantity of 3 as "x3".
        helper.setText(R.id.integralTv, item.getOPoints() + "积分")
                .setText(R.id.dateTv, item.getDate())
                .setText(R.id.titleTv, item.getCommodityName())
                .setText(R.id.numTv, "x" + item.getNum());
        ImageView imageView = helper.getView(R.id.imageView);
        GlideImageLoader.load(mContext, Apis.picIp + item.getPictureUrl(), imageView);
        helper.getConvertView().setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is appended directly after Apis.shopPayDetail with no separator.
                // It is followed by &id= with the commodity id, then &oId= with the order id.
                WebViewActivity.runActivity(mContext, "订单详情", Apis.shopPayDetail + mMemberId + "&id="
                        + item.getCId() + "&oId=" + item.getoId());
            }
        });
    }
}
