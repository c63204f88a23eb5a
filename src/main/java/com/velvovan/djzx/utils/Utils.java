/*
 * Gives static access to the application context held by MyApplication.
 */
package com.velvovan.djzx.utils;

import android.content.Context;

import com.velvovan.djzx.app.MyApplication;

public class Utils {

    /**
     * 全局Application
     */
    public static Context getApp() {
        return MyApplication.getContext();
    }
}
