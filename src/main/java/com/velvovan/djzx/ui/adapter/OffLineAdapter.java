/*
 * Lists offline activities with title, subtitle, picture and a tag label. The tag is first written
 * as its raw code. Codes "1" to "6" are then replaced with a circle label.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.OffLineBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class OffLineAdapter extends BaseQuickAdapter<OffLineBean.OffLine, BaseViewHolder> {
    public OffLineAdapter(@Nullable List<OffLineBean.OffLine> data) {
        super(R.layout.adapter_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineBean.OffLine item) {
        helper.setText(R.id.offline_title_tv, item.getActivityTitle())
                .setText(R.id.offline_subTitle_tv, item.getSubhead())
                .setText(R.id.offline_tag_tv, item.getTag());
        ImageView offlineImg = helper.getView(R.id.offline_img);
        TextView tagTv = helper.getView(R.id.offline_tag_tv);
        GlideImageLoader.loadOverride(mContext, Apis.picIp + item.getActivityPictureAddress(), offlineImg);
        // Any other code leaves the raw code text set above. A null tag throws
        // NullPointerException, as a switch on a null String does.
        switch (item.getTag()) {
            case "1":
                tagTv.setText("# 运动圈");
                break;
            case "2":
                tagTv.setText("# 摄影圈");
                break;
            case "3":
                tagTv.setText("# 美食圈");
                break;
            case "4":
                tagTv.setText("# 文学圈");
                break;
            case "5":
                tagTv.setText("# 音乐圈");
                break;
            case "6":
                // Code "6" shows # 听说看 here.
                tagTv.setText("# 听说看");
                break;
            default:
                break;
        }
    }
}
