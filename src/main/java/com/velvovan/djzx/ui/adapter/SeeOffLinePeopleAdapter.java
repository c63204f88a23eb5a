/*
 * Lists the members of an offline activity with nickname, phone number and avatar. The avatar path
 * is appended to the shared image host prefix and loaded through the app's image loader; rows get
 * no click handling here.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.SeeOffLinePeopleBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class SeeOffLinePeopleAdapter extends BaseQuickAdapter<SeeOffLinePeopleBean.ResponseBody.MembersBean, BaseViewHolder> {
    public SeeOffLinePeopleAdapter(@Nullable List<SeeOffLinePeopleBean.ResponseBody.MembersBean> data) {
        super(R.layout.adapter_see_offline_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeeOffLinePeopleBean.ResponseBody.MembersBean item) {
        helper.setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.phone_tv, item.getUmPhone());

        ImageView head_img = helper.getView(R.id.head_circle_img);
        // The prefix is always added and there is no default-image branch for an empty path.
        GlideImageLoader.load(mContext, Apis.picIp + item.getAvatarphoto(), head_img);
    }
}
