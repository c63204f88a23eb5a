/*
 * Shows the online-show channels as a horizontal list of title and icon. The items come from
 * ModelData.getOnLineShowH(). Tapping a channel opens OnLineShowActivity with the channel's title
 * and code.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.OnLineShowActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.DummyDataBean;
import com.velvovan.djzx.utils.ModelData;

import java.util.List;

/**
 * 类描述:摄影、运动、美食、听说看、音乐、文学
 */
public class OnLineShowHAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public OnLineShowHAdapter(@Nullable List<DummyDataBean> data) {
        // The list handed to the superclass is built by ModelData.getOnLineShowH().
        super(R.layout.adapter_onlineshow_horizontal, ModelData.getOnLineShowH());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChannelBean item) {
        helper.setText(R.id.online_tv, item.getTitle());
        ImageView onlineImg = helper.getView(R.id.online_img);
        // getChannelImg supplies a drawable resource id, so the icon is set directly without
        // network loading.
        onlineImg.setImageResource(item.getChannelImg());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    OnLineShowActivity.runActivity(mContext,item.getTitle(),item.getCode());
            }
        });
    }
}
