/*
 * Binds one information item into a list row: an image loaded from Apis.picIp joined with the
 * item's picture path, the title, the upload time cut to its first ten characters, and an optional
 * read count. Tapping the row opens the item's URL in WebViewActivity under a fixed detail-page
 * title.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UpdateSomeState;

/**
 * holder布局项
 */

public class TypeXsjHolder extends AbstractTypeViewHolder<InformationBean
        .Information> {
    private TextView mTitle;
    private TextView mTime;
    private TextView mReadNum;
    private ImageView mReadNumImg;
    private ImageView mImg;
    private View mRootView;

    public TypeXsjHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.information_title);
        mTime = (TextView) itemView.findViewById(R.id.information_time);
        mReadNum = (TextView) itemView.findViewById(R.id.reading_num);
        mImg = (ImageView) itemView.findViewById(R.id.information_img);
        mReadNumImg = (ImageView) itemView.findViewById(R.id.read_num_img);
        mRootView = itemView.findViewById(R.id.root_view);
    }


    @Override
    public void bindHolder(final Context context, final InformationBean.Information item) {
        GlideImageLoader.load(context, Apis.picIp + item.iePictureUrl, mImg);
        mTitle.setText(item.ieTitle);
        String ieUploadtime = item.ieUploadtime;
        // Times shorter than ten characters are not written, so the view keeps whatever text it
        // had before. Longer values show only their first ten characters, dropping the rest of the
        // timestamp.
        if (ieUploadtime.length() >= 10) {
            mTime.setText(ieUploadtime.substring(0, 10));
        }
        // The read count and its icon appear only when UpdateSomeState.isShow() returns "1". Any
        // other value, null included, hides the icon and blanks the count.
        String isShow = UpdateSomeState.isShow();
        if ("1".equals(isShow)) {
            mReadNum.setText(item.field2);
            mReadNumImg.setVisibility(View.VISIBLE);
        } else {
            mReadNumImg.setVisibility(View.GONE);
            mReadNum.setText("");
        }

        // The listener captures the final item parameter, so each tap opens the URL of the item
        // most recently bound to this holder.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.runActivity(context, "详情页", item.ieUrl);
            }
        });


    }
}
