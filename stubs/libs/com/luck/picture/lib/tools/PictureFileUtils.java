// Stand-in for PictureSelector 2.x's PictureFileUtils: clears the cache of compressed copies that
// PictureSelector.obtainMultipleResult writes.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** 删除压缩副本（目录与 PictureSelector 写入的相同） */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_cache").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
