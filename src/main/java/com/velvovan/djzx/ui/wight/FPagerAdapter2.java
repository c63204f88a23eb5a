/*
 * Same adapter as its parent, except that the constructor takes a plain List<Fragment>; it adds no
 * behaviour.
 */
package com.velvovan.djzx.ui.wight;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 首页的Fragment适配器（普通Fragment列表）
 */
public class FPagerAdapter2 extends FPagerAdapter {

    public FPagerAdapter2(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
