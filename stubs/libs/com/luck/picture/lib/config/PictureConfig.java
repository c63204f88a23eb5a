// Stand-in for PictureSelector 2.x's PictureConfig: the constants this app names.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 选图结果的 requestCode */
    public static final int CHOOSE_REQUEST = 188;
    /** 多选 */
    public static final int MULTIPLE = 2;
}
