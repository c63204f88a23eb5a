/*
 * Binds one headline news item: picture, title, upload date and, when enabled, a read count.
 * Tapping the row fires a POST of the item's ieId to Apis.imageEventInfo and opens the detail
 * screen right away without waiting. Both response callbacks do nothing, so the request's result
 * never affects navigation.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 工汇头条
 */
public class TypeGttHolder extends AbstractTypeViewHolder<InformationBean.Information> {


    private TextView mReadNum;

    private ImageView mReadNumImg;
    private TextView mTime;
    private TextView mTitle;
    private ImageView mImg;
    private View mRootView;

    public TypeGttHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.information_title);
        mTime = (TextView) itemView.findViewById(R.id.information_time);
        mReadNum = (TextView) itemView.findViewById(R.id.reading_num);
        mImg = (ImageView) itemView.findViewById(R.id.information_img);
        mReadNumImg = (ImageView) itemView.findViewById(R.id.read_num_img);
        mRootView = itemView.findViewById(R.id.root_view);
    }

    @Override
    public void bindHolder(final Context mContext, final InformationBean.Information item) {
        // The picture URL is Apis.picIp followed by the item's relative iePictureUrl.
        GlideImageLoader.load(mContext, Apis.picIp +item.iePictureUrl, mImg);
        mTitle.setText(item.ieTitle);
        try {
            // Keeps the first ten characters, so a nineteen-character timestamp shows only its
            // leading ten. Shorter values leave mTime as it was, and a null value throws a
            // NullPointerException that the catch absorbs, also leaving it unchanged.
            if (item.ieUploadtime.length()>=10){
                mTime.setText(item.ieUploadtime.substring(0,10));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The read count appears only when UpdateSomeState.isShow() returns "1"; otherwise the
        // icon is hidden and the text cleared, so a recycled row shows no stale count.
        if ("1".equals(UpdateSomeState.isShow())) {
            mReadNum.setText(item.field2);
            mReadNumImg.setVisibility(View.VISIBLE);

        } else {
            mReadNumImg.setVisibility(View.GONE);
            mReadNum.setText("");
        }
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_CACHE sends the request on every tap rather than answering from OkGo's cache.
                OkGo.<String>post(Apis.imageEventInfo)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("ieId", item.ieId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                            }
                        });
                // The "INFORMATION" tag sets this launch apart from the "BANNER" launch in
                // TypeBannerHolder; both pass an id.
                BannerInfoActivity.runActivity(mContext, "INFORMATION", item.ieId);
            }
        });

    }

}
