/*
 * Shows a record screen with two fixed tabs, an IntegralObtainFragment and an IntegralUseFragment,
 * under a titled toolbar. The pager and tabs are built 50 ms after initView through a Handler. The
 * indicator width is changed only in a runnable posted to the tab layout, so it runs after the
 * tabs have been set up.
 */
package com.velvovan.djzx.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.fragment.IntegralObtainFragment;
import com.velvovan.djzx.ui.fragment.IntegralUseFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.IndicatorLong;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录：积分获取、积分使用两个标签页
 */
public class IntegralRecordActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    /**
     * Tab titles in page order; the order must match the order in which initData adds the
     * fragments.
     */
    private String[] titles = {"积分获取", "积分使用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);
        getWindow().setBackgroundDrawable(null);

        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);

        mTitle.setText("积分记录");

        // The Handler is created on the main thread, so initData runs on the UI thread 50 ms
        // later, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 50);
    }

    private void initData() {
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        list.add(new IntegralObtainFragment());
        list.add(new IntegralUseFragment());

        FPagerAdapter fPagerAdapter = new FPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(fPagerAdapter);
        viewPager.setOffscreenPageLimit(list.size());
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.light_blue));
        mTabLayout.setupWithViewPager(viewPager);
        // Posting defers the indicator change until the tab layout's queued work has run, so
        // IndicatorLong acts on tabs that already exist.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLong.setIndicator(mTabLayout, 40, 40);
            }
        });
    }
}
