/*
 * Lets window content draw beneath the status bar, tints the bar black at a chosen alpha, and can
 * push one view down by the bar height so the bar does not cover it. From Lollipop the bar takes
 * the given color. On KitKat only the system translucent flag is set, so the alpha has no effect
 * there.
 */
package com.velvovan.djzx.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏透明（alpha为黑色遮罩透明度0-255），各Fragment的内容绘制到状态栏下；
     * needOffsetView不为空时下移一个状态栏高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These layout flags extend content under the bar while keeping the layout insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // An alpha of 0 gives a fully clear bar and 255 gives solid black.
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the view's existing margin, so calling this twice on the same view shifts it
            // down by two bar heights.
            params.topMargin += activity.getResources().getDimensionPixelSize(resId);
            needOffsetView.setLayoutParams(params);
        }
    }
}
