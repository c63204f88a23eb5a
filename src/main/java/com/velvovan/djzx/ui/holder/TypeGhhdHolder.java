/*
 * Binds the union-activity list as a horizontally paged carousel with a "more" link. Each bind
 * installs a fresh MyPagerAdapter whose real count is the list size and whose pages are built on
 * demand. Each page shows an image loaded from Apis.picIp plus the activity's picture address, and
 * the activity title. Adapter positions pass through getRealPosition before indexing the list.
 * Tapping a page shows a login dialog without a stored password, the detail screen for user status
 * "2", or a member-binding prompt otherwise.
 */
package com.velvovan.djzx.ui.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.UnionAcInfoActivity;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.ui.wight.MyPagerAdapter;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import java.util.List;

/**
 * 工会活动
 */
public class TypeGhhdHolder extends AbstractTypeViewHolder<List<UnionAcBean.ResponseBody>> {

    private ViewPager mViewPager;
    private View mMoreView;


    public TypeGhhdHolder(View itemView) {
        super(itemView);
        mViewPager = (ViewPager) itemView.findViewById(R.id.viewpager);
        mMoreView = itemView.findViewById(R.id.more_tv);
    }

    @Override
    public void bindHolder(final Context mContext, final List<UnionAcBean.ResponseBody> responseBodies) {
        // The margin is in pixels; three pages on each side of the current one are kept
        // instantiated.
        mViewPager.setPageMargin(10);
        mViewPager.setOffscreenPageLimit(3);
        // The anonymous adapter captures responseBodies, which must be non-null because
        // getRealCount calls size on it.
        mViewPager.setAdapter(new MyPagerAdapter() {
            @Override
            public int getRealCount() {
                return responseBodies.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new page view is inflated for every instantiation; no page view is reused
                // here.
                View viewPagerItem = View.inflate(mContext, R.layout.view_ghhd_viewpager, null);
                ImageView vpImg = (ImageView) viewPagerItem.findViewById(R.id.vp_img);
                TextView vpTv = (TextView) viewPagerItem.findViewById(R.id.vp_tv);
                // Computed once and captured by the click listener, so a tap opens the same entry
                // the page shows.
                final int realPosition = getRealPosition(position);
                GlideImageLoader.load(mContext,Apis.picIp +responseBodies.get(realPosition).getActivityPictureAddress(),vpImg);
                vpTv.setText(responseBodies.get(realPosition).getActivityTitle());
                viewPagerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))){
                            new LoginDialog(mContext,R.style.Dialog).show();
                        }else {

                            if ("2".equals(UserLocalData.getUserStatus(mContext))){
                                UnionAcInfoActivity.runActivity(mContext,
                                        responseBodies.get(realPosition).getActivityTitle(),
                                        responseBodies.get(realPosition).getActivityManagementId(),"1");
                            }else {
                                showMemberDialog(mContext);
                            }
                        }
                    }
                });


                // PagerAdapter expects instantiateItem to add the page to the container, and the
                // returned view is the object that identifies this page.
                container.addView(viewPagerItem);
                return viewPagerItem;
            }
        });

        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full activity list with the same arguments as the matching cell in
                // TypeFourHolder.
                UnionAcActivity.runActivity(mContext, "1", "工汇活动");
            }
        });
    }

    /**
     * Same member-binding prompt as in TypeBannerHolder: only confirming starts
     * MemberBindingActivity.
     */
    private void showMemberDialog(Context mContext) {
        new CustomDialog(mContext, R.style.Dialog, mContext.getString(R.string.member_binding), new CustomDialog.OnCloseListener() {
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
