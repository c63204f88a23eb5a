/*
 * Shows the user's own posts as a one-page pager that holds MyOnlineFragment under a single tab.
 * initView sets the toolbar and title, then posts initData to the main thread with a 50 ms delay,
 * so the pager is built after onCreate returns.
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
import com.velvovan.djzx.ui.fragment.MyOnlineFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCircleActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Single tab title, paired with the single fragment in list.
     */
    private String[] titles = {"我发的状态"};
    private List<BaseFragment> list;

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
        mTitle.setText("我的圈子");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 50);

    }

    private void initData() {
        list = new ArrayList<>();
        list.add(new MyOnlineFragment());
        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // list.size() is 1 here, so the offscreen limit is one page.
        viewPager.setOffscreenPageLimit(list.size());
        // Zero height hides the selected-tab underline.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setupWithViewPager(viewPager);
    }
}
