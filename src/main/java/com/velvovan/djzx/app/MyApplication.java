/*
 * Stores the Application in a static field during onCreate so getContext can hand it out anywhere,
 * returning null before that, then initializes PreferenceUtils with it.
 */
package com.velvovan.djzx.app;

import android.app.Application;

import com.velvovan.djzx.utils.PreferenceUtils;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static Application getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtils.init(this);
    }
}
