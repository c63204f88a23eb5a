/*
 * Binds one cell of a four-cell channel grid: icon, title, subtitle, and the channel code shown as
 * a second subtitle. The click handler chooses its target by matching the title text, not the
 * code. It reads the member id at click time, so a login made after binding is seen. Two of the
 * four targets need a non-empty member id and show a login dialog otherwise; titles matching no
 * case do nothing.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.SelfHelpActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

/**
 * 四宫格
 */
public class TypeFourHolder extends AbstractTypeViewHolder<ChannelBean> {

    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mSubTitleTwoTv;
    private ImageView mImg;
    private View mRootView;

    public TypeFourHolder(View itemView) {
        super(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.image_view);
        mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        mSubTitleTv = (TextView) itemView.findViewById(R.id.sub_title_tv);
        mSubTitleTwoTv = (TextView) itemView.findViewById(R.id.sub_title_two_tv);
        mRootView = itemView.findViewById(R.id.root_view);
    }

    @Override
    public void bindHolder(final Context mContext, final ChannelBean item) {
        // getChannelImg supplies a drawable resource id, not a URL, since setImageResource takes a
        // resource id.
        mImg.setImageResource(item.getChannelImg());
        mTitleTv.setText(item.getTitle());
        mSubTitleTv.setText(item.getSubtitle());
        mSubTitleTwoTv.setText(item.getCode());
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String memberId = UserLocalData.getMemberId(mContext);
                // A String switch throws NullPointerException on a null title, so every
                // ChannelBean bound here needs a title.
                switch (item.getTitle()) {
                    case "工汇活动":
                        UnionAcActivity.runActivity(mContext, "1", "工汇活动");
                        break;
                    case "工惠生活":
                        if (TextUtils.isEmpty(memberId)){
                            new LoginDialog(mContext,R.style.Dialog).show();
                        }else {
                            WebViewActivity.runActivity(mContext,"工惠生活","https://h5.lifeportal.example/?account=YOUR_ACCOUNT&uuid=YOUR_UUID");
                        }
                        break;
                    case "自助服务":
                        mContext.startActivity(new Intent(mContext, SelfHelpActivity.class));
                        break;
                    case "积分商城":
                        if (TextUtils.isEmpty(memberId)){
                            new LoginDialog(mContext,R.style.Dialog).show();
                        }else {
                            // The member id is appended as a query parameter, e.g. memberId 42
                            // gives Apis.ip + "sun-action1.html?memberId=42".
                            WebViewActivity.runActivity(mContext,"积分商城",Apis.ip + "sun-action1.html?memberId=" + memberId);
                        }
                        break;

                }
            }
        });
    }

}
