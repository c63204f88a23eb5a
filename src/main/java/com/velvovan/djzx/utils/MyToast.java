/*
 * Short and long toast helpers; the overload without a context shows a short toast through the
 * application context from MyApplication.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.widget.Toast;

import com.velvovan.djzx.app.MyApplication;

/**
 * 吐司提示
 */
public class MyToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 没有Context时使用Application
     */
    public static void show(String msg) {
        show(MyApplication.getContext(), msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
