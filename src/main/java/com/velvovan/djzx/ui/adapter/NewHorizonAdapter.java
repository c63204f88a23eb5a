/*
 * Lists information articles with title, upload date and image. A read-count badge appears only
 * when UpdateSomeState.isShow() returned "1" at adapter construction. Tapping a row posts the
 * article id to Apis.imageEventInfo to count a read. It then immediately opens WebViewActivity on
 * the article URL, titled 详情页.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHorizonAdapter extends BaseQuickAdapter<InformationBean.Information, BaseViewHolder> {

    /**
     * Captured once in the constructor, so a change in UpdateSomeState shows only in a newly
     * created adapter.
     */
    private String isShowReadNUm;

    public NewHorizonAdapter(@Nullable List<InformationBean.Information> data) {
        super(R.layout.adapter_information, data);
        isShowReadNUm = UpdateSomeState.isShow();
    }

    @Override
    protected void convert(BaseViewHolder helper, final InformationBean.Information item) {
        try {
            String readNum = item.field2;
            // Both badge views are toggled together in each branch, because recycled rows may
            // carry the other state.
            if ("1".equals(isShowReadNUm)) {
                helper.getView(R.id.read_num_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.reading_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.reading_num, readNum);
            } else {
                helper.getView(R.id.read_num_img).setVisibility(View.GONE);
                helper.getView(R.id.reading_num).setVisibility(View.GONE);
            }
            helper.setText(R.id.information_title, item.ieTitle)
                    .setText(R.id.information_time, item.ieUploadtime.substring(0, 10));
            ImageView imgIv = helper.getView(R.id.information_img);
            GlideImageLoader.load(mContext, Apis.picIp + item.iePictureUrl, imgIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资讯查看增加阅读量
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
                // Runs right after the request is queued, without waiting, so the page opens
                // whether or not the read count succeeds.
                WebViewActivity.runActivity(mContext,"详情页", item.ieUrl);
            }
        });
    }
}
