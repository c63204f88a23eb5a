/*
 * Shows two course lists, online and offline, as swipeable pages under a tab strip. onCreate sets
 * the layout and then defers all view setup by 50 ms to initView. initView builds the fragment
 * list, hands it with the tab titles to the pager adapter and links the tabs to the pager. It then
 * picks the starting page from the launching intent's "id" extra.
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
import com.velvovan.djzx.ui.fragment.OffLineCourseFragment;
import com.velvovan.djzx.ui.fragment.OnLineCourseFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.IndicatorLong;

import java.util.ArrayList;
import java.util.List;

public class WorkForumActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private List<BaseFragment> list;
    /**
     * Tab labels are matched to pages by index, so their order must follow the order in which
     * fragments are added to list.
     */
    private String[] titles = {"线上课程", "线下课程"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);
        getWindow().setBackgroundDrawable(null);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 50);
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(R.string.work_forum);

        list = new ArrayList<>();
        list.add(new OnLineCourseFragment());
        list.add(new OffLineCourseFragment());
        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs
        // recreates neither one.
        viewPager.setOffscreenPageLimit(list.size());

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray),
                getResources().getColor(R.color.base));
        mTabLayout.setupWithViewPager(viewPager);

        // Posted so the indicator is adjusted only after the tab strip has been laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLong.setIndicator(mTabLayout, 40, 40);
            }
        });

        //判断是哪个跳转
        showSwitchFragment();
    }

    private void showSwitchFragment() {
        // An "id" of 100 opens the second (offline) page. A missing extra defaults to 0 and, like
        // any other value, leaves the pager on page 0.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 100) {
            viewPager.setCurrentItem(1);
        }
    }
}
