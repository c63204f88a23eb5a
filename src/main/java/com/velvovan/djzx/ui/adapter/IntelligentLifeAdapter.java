/*
 * Shows service entries as a name and a picture in adapter_union_ac. Tapping an entry opens its
 * URL in WebViewActivity, titled with the entry's name. Only the entry whose id is the string "4"
 * also gets the constructor's member id appended as a memberId query parameter.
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
import com.velvovan.djzx.ui.bean.LifeBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class IntelligentLifeAdapter extends BaseQuickAdapter<LifeBean.ResponseBody, BaseViewHolder> {
    private String mMemberId;

    public IntelligentLifeAdapter(@Nullable List<LifeBean.ResponseBody> data, String memberId) {
        super(R.layout.adapter_union_ac, data);
        mMemberId = memberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LifeBean.ResponseBody item) {
        final String name = item.getLName();
        helper.setText(R.id.union_ac_tv, name);
        ImageView imageView = helper.getView(R.id.union_ac_img);
        GlideImageLoader.load(mContext, Apis.picIp + item.getLPictureurl(), imageView);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals is called on the entry id, so a null id throws when the row is tapped
                // rather than when it is bound.
                if (item.getLId().equals("4")) {
                    // The query is always started with "?", whatever the URL already holds. For
                    // example, a URL ending in /house becomes /house?memberId=<id>.
                    String houseUrl = item.getLUrl() + "?memberId=" + mMemberId;
                    WebViewActivity.runActivity(mContext, name, houseUrl);
                } else {
                    WebViewActivity.runActivity(mContext, name, item.getLUrl());
                }
            }
        });
    }
}
