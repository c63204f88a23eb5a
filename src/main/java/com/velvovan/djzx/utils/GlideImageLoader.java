/*
 * Loads an image model, such as a URL, file or resource, into an ImageView through Glide. There
 * are three presets, and each caches both source and transformed data on disk
 * (DiskCacheStrategy.ALL). Glide.with(context) binds each request to that context's lifecycle.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvovan.djzx.R;

/**
 * Glide三级缓存处理类
 */
public class GlideImageLoader {

    /**
     * Cross-fades the image in and falls back to the defaulting image on error. No placeholder is
     * set, so the view keeps its old content while loading.
     */
    public static void load(Context context, Object object, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.defaulting)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);

    }

    /**
     * Resizes the decoded image to 400 by 200 pixels, center-cropped, and shows the defaulting
     * image both while loading and on failure.
     */
    public static void loadOverride(Context context, Object object, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defaulting)
                .override(400, 200)
                .error(R.mipmap.defaulting)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(object)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    /**
     * Applies center cropping only, with no placeholder, error image or cross-fade, so a failed
     * load leaves the view without a fallback.
     */
    public static void loadCircleImg(Context context, Object object, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);


    }


}
