/*
 * Builds a tabbed screen of five course categories: a ViewPager holds one
 * OnLineCourseClassifyFragment per title and is linked to a scrollable TabLayout, and each tab
 * gets a custom view with its title and icon. initView inflates and binds the layout, then posts
 * initData to run 50 ms later. The arrays titles, videoType1Id and icons are parallel and indexed
 * by tab position, so they must keep the same length and order.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnLineCourseFragment extends BaseFragment {


    private String[] titles = {"技能培训", "法律培训", "文体舞台", "健康护航", "道德修养"};
    /**
     * Each entry is joined with "&type=&spec=" into the "split_joint_url" argument of the tab at
     * the same index; for example, index 1 yields "4&type=&spec=".
     */
    private String[] videoType1Id = {"0", "4", "5", "6", "8"};
    /**
     * getTabView draws these icons in tab order, one per title.
     */
    private int[] icons = new int[]{R.mipmap.workshop_skill_training, R.mipmap.workshop_legal_training, R.mipmap.workshop_stylistic_stage, R.mipmap.workshop_health_escort, R.mipmap.workshop_moral_cultivation};

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_forum, container, false);
        ButterKnife.bind(this, view);

        // The Handler is created on the thread running initView, so initData runs on that same
        // thread after the view has been returned. The isAdded check matters because initData
        // calls getResources, which throws IllegalStateException once the fragment is detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment has been removed in the meantime.
                if (isAdded()) {
                    initData();
                }
            }
        }, 50);

        return view;
    }

    @Override
    protected void initData() {
        FPagerAdapter adapter;
        List<BaseFragment> fragments = new ArrayList<>();
        // One child page is built per title, so videoType1Id must have at least as many entries as
        // titles, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("split_joint_url", videoType1Id[i] + "&type=&spec=");
            OnLineCourseClassifyFragment fragment = OnLineCourseClassifyFragment.newInstance();
            fragment.setTitle(titles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        adapter = new FPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five child pages alive once they are created,
        // instead of destroying pages that scroll off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A zero indicator height hides the underline, so the selected tab shows only through its
        // text colour changing from text_gray to base.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.base));
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after this call or they would be dropped.
        mTabLayout.setupWithViewPager(viewPager);

        setupTabIcons();
    }

    /**
     * Sets the custom views for positions 0 to 4 only, matching the five titles. If the number of
     * titles changes, this method must change too, because getTabAt returns null for a position
     * that has no tab.
     */
    private void setupTabIcons() {
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        mTabLayout.getTabAt(3).setCustomView(getTabView(3));
        mTabLayout.getTabAt(4).setCustomView(getTabView(4));
    }

    public View getTabView(int position) {
        // The view is inflated with no parent, so the root layout params of item_online_course_tab
        // are ignored and the TabLayout applies its own.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_online_course_tab, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_title);
        textView.setText(titles[position]);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_image);
        imageView.setImageResource(icons[position]);
        return v;
    }


}
