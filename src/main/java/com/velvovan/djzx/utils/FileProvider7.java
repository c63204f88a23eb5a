/*
 * On API 24 and later, returns a FileProvider content Uri under the authority of the package name
 * plus ".fileprovider", which must match a declared provider; older versions get a plain file Uri.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 7.0以上文件Uri需通过FileProvider（清单中的BuglyFileProvider）提供
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
