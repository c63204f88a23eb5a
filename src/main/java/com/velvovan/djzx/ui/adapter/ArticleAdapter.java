/*
 * Binds article rows as a multi-type list. Each item's type string picks a view type, and the view
 * type picks the layout to inflate. convert fills in the title and cover image and attaches a
 * click that opens a player. Items whose file URL contains "http" or ".mp4" go to
 * VideoPlayActivity. All others go to WebViewVideoActivity with a duration parsed from the item's
 * time string.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.VideoPlayActivity;
import com.velvovan.djzx.ui.activity.WebViewVideoActivity;
import com.velvovan.djzx.ui.bean.ArticleModel;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

/**
 * 建技课程适配器
 */

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel.Article, BaseViewHolder> {

    /**
     * Reassigned from the constructor's context each time onCreateDefViewHolder runs.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * View-type codes returned by getDefItemViewType. Only type_V gets its own layout in
     * onCreateDefViewHolder; the other codes share the fallback layout.
     */
    final int type_V = 0;
    final int type_A = 1;
    final int type_P = 2;
    final int type_T = 3;
    final int type_C = 4;
    private List<ArticleModel.Article> data = null;

    public ArticleAdapter(Context context, List<ArticleModel.Article> data) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Maps the type letter to a code; for example "A" gives 1. Any string other than V, A, P
        // or T falls through to type_C. getType() must be non-null because equals is called on it.
        String type = mData.get(position).getType();
        if (type.equals("V")) {
            return type_V;
        } else if (type.equals("A")) {
            return type_A;
        } else if (type.equals("P")) {
            return type_P;
        } else if (type.equals("T")) {
            return type_T;
        } else {
            return type_C;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            // The default label sits first, but switch still matches case type_V for code 0. Codes
            // 1 to 4 inflate the fallback layout.
            default:
                view = inflater.inflate(R.layout.adapter_no_show_data, parent, false);
                break;
            case type_V:
                view = inflater.inflate(R.layout.adapter_online_course_d, parent, false);
                break;
        }
        // The inner ViewHolder adds nothing to BaseViewHolder.
        return new ViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleModel.Article item) {
        helper.setText(R.id.course_d_tv, item.getTitle());
        ImageView view = helper.getView(R.id.course_d_img);
        GlideImageLoader.loadOverride(mContext, item.getImg_url(), view);
        TextView titleView = helper.getView(R.id.course_d_tv);
        // Alpha 100 of 255 gives a translucent black strip behind the title, over the cover image.
        titleView.setBackgroundColor(Color.argb(100, 0, 0, 0));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vTime = 0;
                // A value containing either "http" or ".mp4" opens the native player with the raw
                // fileurl. Any other value goes to the web view page.
                if (item.fileurl.contains("http") || item.fileurl.contains(".mp4")) {
                    VideoPlayActivity.runActivity(mContext, item.fileurl, item.title, item.code, item.img_url);
                } else {
                    // If the time string is not a number, the exception is printed, vTime stays 0,
                    // and the web view page still opens.
                    try {
                        vTime = Integer.parseInt(item.getVTime());
                    } catch (NumberFormatException exception) {
                        exception.printStackTrace();
                    }
                    WebViewVideoActivity.actionActivity(mContext, item.fileurl, item.title, vTime, item.code, item.img_url);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
