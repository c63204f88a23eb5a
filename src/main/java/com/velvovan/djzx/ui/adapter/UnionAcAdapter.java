/*
 * Binds co-building activity rows with a title, a cover picture and a status badge chosen from the
 * status code. The cover path gets the image host prefix and is loaded with the loader's
 * loadOverride call. Status codes "1", "2" and "3" map to the not-started, in-progress and ended
 * badges.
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

/**
 * 合作共建  -  共建活动
 */
public class UnionAcAdapter extends BaseQuickAdapter<UnionAcBean.ResponseBody, BaseViewHolder> {

    public UnionAcAdapter(List<UnionAcBean.ResponseBody> list){
        super(R.layout.adapter_union_ac,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAcBean.ResponseBody item) {
        helper.setText(R.id.union_ac_tv,item.getActivityTitle());
        ImageView union_ac_img = helper.getView(R.id.union_ac_img);
        ImageView union_ac_status_img = helper.getView(R.id.union_ac_status_img);

        GlideImageLoader.loadOverride(mContext,Apis.picIp +item.getActivityPictureAddress(),union_ac_img);

        // A switch on a null status string throws NullPointerException; the catch logs it, and the
        // row still shows its title and cover. A code outside "1" to "3" matches no case, so no
        // badge resource is set.
        try {
            switch (item.status) {
                case "1":
                    //未开始
                    union_ac_status_img.setImageResource(R.mipmap.union_activities_new);
                    break;

                case "2":
                    //进行中
                    union_ac_status_img.setImageResource(R.mipmap.union_activities_ing);
                    break;
                case "3":
                    //已结束
                    union_ac_status_img.setImageResource(R.mipmap.union_activities_end);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
