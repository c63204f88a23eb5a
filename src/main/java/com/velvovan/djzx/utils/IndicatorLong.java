/*
 * Narrows TabLayout indicator widths. It reaches the private tab strip through reflection and
 * gives each existing tab equal weight, with left and right margins converted from dp.
 */
package com.velvovan.djzx.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 缩短TabLayout的下划线：给每个标签左右加边距（dp）
 */
public class IndicatorLong {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout tabStrip;
        try {
            // design 25 中标签容器字段为 mTabStrip
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            tabStrip = (LinearLayout) field.get(tabs);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            // Without the field, the tabs are left unchanged.
            return;
        }
        int left = SettingUtil.dip2px(tabs.getContext(), leftDip);
        int right = SettingUtil.dip2px(tabs.getContext(), rightDip);
        // Only the tabs present now are changed, so this must run after the tabs are added.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 shares the strip's width equally among the tabs before
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
