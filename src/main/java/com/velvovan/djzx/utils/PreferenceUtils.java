/*
 * Wraps one process-wide SharedPreferences file, "MyConfig", which init opens once and the static
 * typed helpers then read and write. Every other method throws a RuntimeException while sp is
 * still null, so init must run before any of them.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtils {
    private static SharedPreferences sp;

    /**
     * Uses the application context so the static field holds no activity, and a second call keeps
     * the instance it already has.
     */
    public static void init(Context context) {
        context = context.getApplicationContext();
        if (sp == null) {
            sp = context.getSharedPreferences("MyConfig", Context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        return sp.getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        return sp.getString(key, null);
    }

    public static void putInt(String key, int value) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent entry; in
        // the same way, strings default to null and booleans to false.
        return sp.getInt(key, -1);
    }

    public static void remove(String key) {
        if (sp == null) throw new RuntimeException("使用PreferenceUtils之前请 现在Application中初始化");
        // Null or empty keys are ignored, but only after the initialisation check, so an
        // uninitialised call still throws.
        if (key == null || TextUtils.isEmpty(key)) return;
        sp.edit().remove(key).apply();
    }

}
