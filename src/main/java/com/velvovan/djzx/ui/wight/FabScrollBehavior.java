/*
 * Attached through CoordinatorLayout, hides a floating action button when consumed vertical scroll
 * is positive and brings it back when it is negative. onStartNestedScroll accepts only vertical
 * nested scrolls, which is what lets onNestedScroll be called. onNestedScroll then picks slide-out
 * or slide-in from the sign of dyConsumed.
 */
package com.velvovan.djzx.ui.wight;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 当列表向上滚动隐藏Button,向下滚动显示Button.
 */
public class FabScrollBehavior extends FloatingActionButton.Behavior {


    /**
     * The (Context, AttributeSet) constructor is the form CoordinatorLayout uses when a behavior
     * is named in layout XML.
     */
    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A dyConsumed of zero triggers neither animation, so the button keeps its current
        // position.
        if (dyConsumed > 0) {// 向上滑动
            animateOut(child);
        } else if (dyConsumed < 0) {// 向下滑动
            animateIn(child);
        }

    }

    private void animateOut(FloatingActionButton button) {
        int dy = ((CoordinatorLayout.LayoutParams) button.getLayoutParams()).bottomMargin;
        // Translating by the button's height plus its bottom margin moves it fully below its
        // resting edge; for example, a height of 56 px and a margin of 16 px give 72 px.
        button.animate().translationY(button.getHeight() + dy).setInterpolator(new LinearInterpolator()).start();
    }

    private void animateIn(FloatingActionButton button) {
        button.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false for horizontal or combined axes means onNestedScroll is never delivered
        // for those scrolls.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
