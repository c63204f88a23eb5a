/*
 * Hosts one activity-list page in a single-tab pager and picks the page from the flag passed to
 * runActivity. onCreate reads the flag before initView, which sets up the toolbar and schedules
 * initData 50 ms later on the main thread. initData puts MyAcTabFragment in the pager and hides
 * the tab strip when the flag is "AC_INFORMATION_QUERY"; otherwise it puts MyAcFragment there.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.fragment.MyAcFragment;
import com.velvovan.djzx.ui.fragment.MyAcTabFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAcActivity extends BaseActivity {
    /**
     * Extra key for the page flag, read back in onCreate.
     */
    public static final String FLAG_AC = "FLAG_AC";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * One title for the one page; it goes to FPagerAdapter together with the fragment list.
     */
    private String[] titles = {"工会活动"};
    private List<BaseFragment> list;
    private String mFlag;

    /**
     * Activity跳转
     */
    public static void runActivity(Context context, String flag) {
        Intent intent = new Intent(context, MyAcActivity.class);
        intent.putExtra(FLAG_AC, flag);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);

        getWindow().setBackgroundDrawable(null);
        mFlag = getIntent().getStringExtra(FLAG_AC);
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("我的活动");
        // The Handler is created on the main thread, so initData runs there once onCreate has
        // returned and the 50 ms delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 50);

    }

    private void initData() {
        list = new ArrayList<>();
        if ("AC_INFORMATION_QUERY".equals(mFlag)) {
            list.add(new MyAcTabFragment());
            // Hiding the strip leaves only the fragment's content, though the strip is still
            // linked to the pager below.
            mTabLayout.setVisibility(View.GONE);
        } else {
            list.add(new MyAcFragment());
        }
        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(list.size());
        // Zero indicator height hides the selection underline under the single tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setupWithViewPager(viewPager);
    }
}
