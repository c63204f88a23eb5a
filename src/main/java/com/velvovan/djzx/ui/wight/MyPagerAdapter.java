/*
 * Pager adapter that fakes an endless loop: it reports Integer.MAX_VALUE pages whenever the
 * subclass has any real items, and getRealPosition maps each page back to an item.
 */
package com.velvovan.djzx.ui.wight;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环的ViewPager适配器，子类提供真实数量并在instantiateItem中添加视图
 */
public abstract class MyPagerAdapter extends PagerAdapter {

    public abstract int getRealCount();

    /**
     * 没有数据时返回0，不会调用instantiateItem
     */
    @Override
    public int getCount() {
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealPosition(int position) {
        // Example: with 3 real items, page 7 maps to 1. Call this only while getRealCount is
        // non-zero.
        return position % getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with isViewFromObject: the page object is the view itself, so removal is by that
        // view.
        container.removeView((View) object);
    }
}
