/*
 * Shared static list of Activity references, one list per process.
 */
package com.velvovan.djzx.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity，登录后全部关闭
 */
public class AppCtx {
    public static List<Activity> list = new ArrayList<>();
}
