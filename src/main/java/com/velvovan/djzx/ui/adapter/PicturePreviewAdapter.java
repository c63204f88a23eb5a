/*
 * Pages through a list of image URLs for full-screen preview, creating one zoomable photo view per
 * page and loading it with Glide using the default image as placeholder and error image and full
 * disk caching. A page's view is added to the pager container when it is created and removed when
 * it is destroyed, and the view itself serves as the page key. Returning POSITION_NONE for every
 * page makes notifyDataSetChanged rebuild all pages.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvovan.djzx.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PicturePreviewAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> imageUrls;
    private ArrayList<ImageView> imageViews;

    public PicturePreviewAdapter(Context context, ArrayList<String> imageUrls) {
        mContext = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null URL list gives zero pages instead of failing.
        return null == imageUrls ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The URL is loaded as given, without the image host prefix the list adapters add.
        String imgUrl = imageUrls.get(position);

        PhotoView view = new PhotoView(mContext);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaulting)
                .error(R.mipmap.defaulting)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(view);


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the page object.
        return view == object;
    }
}
