/*
 * Binds one cell of a three-cell channel grid with a drawable icon and a title. Unlike
 * TypeFourHolder, the click target is chosen by the channel code, not by the title.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.GoodExampleActivity;
import com.velvovan.djzx.ui.activity.NewHorizonActivity;
import com.velvovan.djzx.ui.activity.UnionMatrixActivity;
import com.velvovan.djzx.ui.activity.WorkForumActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;

/**
 * 三宫格
 */
public class TypeThreeHolder extends AbstractTypeViewHolder<ChannelBean> {

    private TextView mTv;
    private ImageView mImg;
    private View mRootView;

    public TypeThreeHolder(View itemView) {
        super(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.iv_image);
        mTv = (TextView) itemView.findViewById(R.id.tv_title);
        mRootView = itemView.findViewById(R.id.root_view);
    }

    @Override
    public void bindHolder(final Context mContext, final ChannelBean item) {
        mImg.setImageResource(item.getChannelImg());
        mTv.setText(item.getTitle());
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes "1" to "4" each open one screen; any other code does nothing, and a null
                // code throws NullPointerException from the String switch.
                switch (item.getCode()){
                    case "1":
                        NewHorizonActivity.runActivity(mContext);
                        break;
                    case "2":
                        mContext.startActivity(new Intent(mContext,WorkForumActivity.class));
                        break;
                    case "3":
                        mContext.startActivity(new Intent(mContext,UnionMatrixActivity.class));
                        break;
                    case "4":
                        mContext.startActivity(new Intent(mContext, GoodExampleActivity.class));
                        break;
                }
            }
        });
    }

}
