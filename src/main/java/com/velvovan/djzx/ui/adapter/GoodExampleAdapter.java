/*
 * Lists model-example entries, each a photo loaded from the picture host with the entry's name
 * under it. Tapping a row opens BannerInfoActivity in "EXAMPLE_INFO" mode with that entry's id.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.bean.ExampleListBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class GoodExampleAdapter extends BaseQuickAdapter<ExampleListBean.ResponseBody, BaseViewHolder> {

    public GoodExampleAdapter(@Nullable List<ExampleListBean.ResponseBody> data) {
        super(R.layout.adapter_good_example, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExampleListBean.ResponseBody item) {
        ImageView view = helper.getView(R.id.photo_img);
        GlideImageLoader.load(mContext, Apis.picIp + item.getEPicture(), view);
        // Any exception while setting the name is printed and swallowed, so the photo and the
        // click still get bound.
        try {
            helper.setText(R.id.introduce_tv, item.getEName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the final item, so each row opens the entry it was most
                // recently bound to.
                BannerInfoActivity.runActivity(mContext, "EXAMPLE_INFO", item.getEId());
            }
        });
    }
}
