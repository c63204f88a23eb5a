/*
 * Builds a two-tab pager of MyOffLineFragment pages, one per entry in titles. Each page gets a
 * "stateCode" argument of "1" or "2" to tell it which list to show. The tab strip takes its labels
 * from the pager adapter. That is why initData sets the adapter before calling setupWithViewPager.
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

public class MyOffLineTabFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<BaseFragment> list;
    /**
     * Tab labels, in page order; their count sets how many pages initData creates.
     */
    private String[] titles = new String[]{"我发布的线下活动", "我参加的线下活动"};

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_workers_circle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // Evaluated left to right, so i + 1 is added as a number before the string
            // concatenation: i = 0 gives "1" and i = 1 gives "2".
            bundle.putString("stateCode", i + 1 + "");
            MyOffLineFragment fragment = MyOffLineFragment.newInstance();
            fragment.setTitle(titles[i]);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        FPagerAdapter adapter = new FPagerAdapter
                (getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count (2 here), both pages stay alive, so switching tabs
        // does not rebuild or reload them.
        viewPager.setOffscreenPageLimit(list.size());
        // A zero-height indicator hides the underline, so the selected tab is marked only by the
        // second text color below.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabTextColors(Color.parseColor("#969696"), Color.parseColor("#F4423D"));
        mTabLayout.setupWithViewPager(viewPager);
    }
}
