/*
 * Fades a view out after a RecyclerView has scrolled down past the touch slop and fades it back in
 * after scrolling up past it. The distance field accumulates dy only in the direction that would
 * change the current state. onScrolled tests the distance against the slop before adding the new
 * dy, so the switch happens on the callback after the threshold is crossed.
 */
package com.velvovan.djzx.ui.wight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;

public class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private AlphaAnimation mHiddenAnim;
    private AlphaAnimation mShowAnim;
    private View mView;
    private boolean visible = true;
    private int distance;

    public MyRecyclerViewScrollListener(View mView) {
        this.mShowAnim = new AlphaAnimation(0, 1);
        this.mShowAnim.setDuration(300);
        this.mHiddenAnim = new AlphaAnimation(1, 0);
        this.mHiddenAnim.setDuration(300);
        this.mView = mView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, with a slop of 8 and dy of 5 on each call while visible, the distance goes
        // 5, then 10, and the next call hides the view and resets the distance to 0.
        int slop = ViewConfiguration.getTouchSlop();
        if (distance < -slop && !visible) { //向上滑动大于技术滑动且当前是隐藏的
            mView.startAnimation(mShowAnim);
            mView.setVisibility(View.VISIBLE);
            distance = 0;
            visible = true;
        } else if (distance > slop && visible) { //向下滑动大于技术滑动且当前是显示的
            // The visibility check skips the hide animation when the view is already not visible
            // for some other reason, while the state flag still flips.
            if (mView.getVisibility() == View.VISIBLE) {
                mView.startAnimation(mHiddenAnim);
                mView.setVisibility(View.INVISIBLE);
            }
            distance = 0;
            visible = false;
        }
        // Scrolling against the pending direction is neither added nor subtracted, so brief
        // reversals do not cancel the distance already gathered.
        if ((dy > 0 && visible) || (dy < 0 && !visible)) {
            distance += dy;
        }
    }
}
