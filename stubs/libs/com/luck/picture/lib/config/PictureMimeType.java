// Stand-in for PictureSelector 2.x's PictureMimeType: the one media kind this app picks.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** 图片 */
    public static int ofImage() {
        return 1;
    }
}
