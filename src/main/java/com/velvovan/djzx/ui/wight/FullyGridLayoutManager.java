/*
 * Grid layout manager that reports it cannot scroll vertically, so the RecyclerView using it does
 * not take vertical drags and an enclosing scroller receives them.
 */
package com.velvovan.djzx.ui.wight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 在外层滚动的表单里显示全部行的网格：按内容测量高度，自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
