/*
 * Lists job-guidance video articles with a title and cover image. A tap opens the native video
 * player with the file URL, title, code and cover URL. The cover URL is used as given, without the
 * image host prefix.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.VideoPlayActivity;
import com.velvovan.djzx.ui.bean.ArticleModel;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class ZjyzJobGuidanceAdapter extends BaseQuickAdapter<ArticleModel.Article, BaseViewHolder> {
    public ZjyzJobGuidanceAdapter(@Nullable List<ArticleModel.Article> data) {
        super(R.layout.adapter_zgyz_job_guidance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleModel.Article item) {
        // Any exception while binding the title or cover is dropped without logging, but the click
        // listener below is still set.
        try {
            helper.setText(R.id.apply_title_tv, item.getTitle());

            ImageView view = helper.getView(R.id.apply_img);
            GlideImageLoader.loadOverride(mContext,  item.getImg_url(), view);

        }catch (Exception ignored){
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //原生视频播放
                VideoPlayActivity.runActivity(mContext, item.getFileurl(), item.getTitle(), item.code, item.img_url);
            }
        });
    }
}
