/*
 * Shows a tab strip over a ViewPager of child fragments, here a single OnLineShowFragment.
 * initView inflates the layout, binds the views with ButterKnife and shows the fake status bar. It
 * then schedules initData 20 ms later on a Handler, so the adapter and tab setup run after the
 * view has been returned. initData builds the page list, attaches an adapter over the child
 * fragment manager, styles the tabs and links them to the pager.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class WorkCircleFragment extends BaseFragment {

    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One title per page in list, in the same order; both arrays go to FPagerAdapter together.
     */
    private String[] titles = new String[]{"线上晒"};
    private List<BaseFragment> list;

    public static WorkCircleFragment newInstance() {
        return new WorkCircleFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_workers_circle, container, false);
        ButterKnife.bind(this, rootView);
        // The runnable runs on the main thread after initView has returned, so the views bound
        // above are already set when initData touches them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 20);
        mFakeStatusView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        list.add(new OnLineShowFragment());
        FPagerAdapter pager_adapter = new FPagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(pager_adapter);
        // Equals the page count, so no page is dropped as off-screen while the user swipes among
        // them.
        viewPager.setOffscreenPageLimit(list.size());
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.base));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray),
                getResources().getColor(R.color.white));
        // Zero height hides the selected-tab underline, so the selected tab is marked only by the
        // white text colour set above.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
