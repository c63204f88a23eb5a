/*
 * Holds the string keys for cached items. The fields are static but not final, so reassigning one
 * changes the key for every later reader.
 */
package com.velvovan.djzx.utils;

public class CacheConsts {
    //推荐信息缓存
    public static String RECOMMEND_CACHE = "recommend_cache";
    //开机图片
    public static String SPLASH_IMG = "splash_img";
    //开机图片URL
    public static String SPLASH_IMG_URL = "splash_img_url";
    //广告轮播图 轮播时用
    public static String BANNER_PIC = "banner_pic";
    //头像预览时用
    public static String HEAD_IMG = "head_img";
    public static String HEAD_IMG_BYTE = "head_img_byte";
    //文章preview
    public static String ARTICLE = "article_00";
    public static String ZJG_AREA = "zjg_area";
    public static String ZJG_NATURE = "zjg_nature";
}
