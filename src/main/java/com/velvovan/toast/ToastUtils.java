/*
 * Shows a short toast with the application context, so callers need no Context of their own.
 */
package com.velvovan.toast;

import android.widget.Toast;

import com.velvovan.djzx.app.MyApplication;

/**
 * 不需要Context的吐司，使用Application
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
