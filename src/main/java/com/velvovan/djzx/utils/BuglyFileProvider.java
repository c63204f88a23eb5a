/*
 * Extends the support-library FileProvider without adding or overriding any behavior.
 */
package com.velvovan.djzx.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
