/*
 * Lets the banner library load each page image through GlideImageLoader.load with the given path.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImageLoader.load(context, path, imageView);
    }
}
