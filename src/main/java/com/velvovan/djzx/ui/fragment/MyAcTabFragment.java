/*
 * Shows two tabs, one for released and one for joined volunteer activities; each tab is a
 * MyAcReleaseFragment, told which list to load by its "MyCode" argument. initData builds both
 * pages, passes them with the titles to FPagerAdapter, and links the TabLayout to the ViewPager.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿活动管理tablayout
 */

public class MyAcTabFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] titles = {"我发布的志愿活动", "我参加的志愿活动"};
    private List<BaseFragment> list;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workers_circle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // The loop index becomes the code: tab 0 gets "0" (released list) and tab 1 gets "1"
            // (joined list), so the titles must stay in this order.
            bundle.putString("MyCode", i + "");
            MyAcReleaseFragment releaseFragment = MyAcReleaseFragment.newInstance();
            releaseFragment.setTitle(titles[i]);
            releaseFragment.setArguments(bundle);
            list.add(releaseFragment);
        }

        FPagerAdapter adapter = new FPagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild a page or reload
        // its list.
        viewPager.setOffscreenPageLimit(list.size());

        // Zero height hides the indicator, so the selected tab stands out only through the second
        // text color below.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabTextColors(Color.parseColor("#969696"), Color.parseColor("#F4423D"));
        mTabLayout.setupWithViewPager(viewPager);
    }
}
