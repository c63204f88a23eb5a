/*
 * Binds a list of banner entries to an auto-scrolling image carousel. bindHolder rebuilds
 * mHavePicList with one image URL per entry, in list order, so a carousel position is also an
 * index into item, and the click listener relies on that. A click opens the entry's detail screen
 * directly, unless the entry has state "1". For state "1" entries the click first requires a
 * stored password and a user status of "2", falling back to a login dialog or a member-binding
 * prompt.
 */
package com.velvovan.djzx.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.UnionAcInfoActivity;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.utils.BannerGlideImageLoader;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 */
public class TypeBannerHolder extends AbstractTypeViewHolder<List<BannerBean.Banner>> {

    private Banner mBanner;
    /**
     * Reused across binds; holds the full image URLs handed to the carousel.
     */
    final List<String> mHavePicList;

    public TypeBannerHolder(View itemView) {
        super(itemView);
        mBanner = (Banner) itemView.findViewById(R.id.banner);
        mHavePicList = new ArrayList<>();
    }

    @Override
    public void bindHolder(final Context mContext, final List<BannerBean.Banner> item) {


        // For a null or empty list no URLs are left, so no earlier image stays to be tapped with a
        // position that item doesn't have.
        mHavePicList.clear();
        if (item != null && item.size() > 0) {
            for (int i = 0; i < item.size(); i++) {
                // Each URL is Apis.picIp followed by the entry's relative uiPictureUrl, e.g. a
                // list of three entries yields three URLs at positions 0, 1 and 2.
                mHavePicList.add(Apis.picIp +item.get(i).uiPictureUrl);
            }
        }

        mBanner.setImages(mHavePicList) //设置图片来源
                .setBannerStyle(1) //设置样式
                .setIndicatorGravity(6) //设置指示器位置
                .setDelayTime(5000) //设置轮播间隔时长
                .setImageLoader(new BannerGlideImageLoader()) //设置加载器
                .setOnBannerListener(new OnBannerListener() { //添加点击事件
                    @Override
                    public void OnBannerClick(int position) {

                        // state must be non-null, since equals is called on it; the listener reads
                        // the list captured at this bind.
                        if (item.get(position).state.equals("1")){
                            // An empty stored password shows the login dialog instead of opening
                            // anything.
                            if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                                new LoginDialog(mContext, R.style.Dialog).show();
                            } else {
                                // With a stored password but a status other than "2", the
                                // member-binding prompt is shown instead of the detail screen.
                                if ("2".equals(UserLocalData.getUserStatus(mContext))) {
                                    UnionAcInfoActivity.runActivity(mContext,item.get(position).uiTitle, item.get(position).uiId, "1");
                                } else {
                                    showMemberDialog(mContext);
                                }
                            }
                        }else {
                            // Entries whose state is not "1" open without any login or status
                            // check.
                            BannerInfoActivity.runActivity(mContext, "BANNER", item.get(position).uiId);
                        }

                    }
                })
                .start();
    }

    /**
     * Asks the user to bind a membership; only the confirming button starts MemberBindingActivity,
     * the cancel choice starts nothing.
     */
    private void showMemberDialog(Context mContext) {
        new com.velvovan.djzx.utils.CustomDialog(mContext, R.style.Dialog, mContext.getString(R.string.member_binding), new com.velvovan.djzx.utils.CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mContext.startActivity(new Intent(mContext, MemberBindingActivity.class));
                }
            }
        }).setNegativeButton(mContext.getString(R.string.cancel)).setPositiveButton(mContext.getString(R.string.to_authenticate))
                .setPositiveButtonColor(mContext.getResources().getColor(R.color.light_blue)).setTitleShow(true).show();
    }

}
