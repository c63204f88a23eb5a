/*
 * Builds a screen of five tabbed pages, one per entry of titles, shown in a ViewPager under a
 * scrollable TabLayout. Index 2 gets a JobGuidanceFragment, index 4 a MarryListFragment, and every
 * other index a PoorHelpFragment. runActivity starts the screen, and onCreate sets the layout
 * before initView builds the pages and links the tabs.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.fragment.JobGuidanceFragment;
import com.velvovan.djzx.ui.fragment.MarryListFragment;
import com.velvovan.djzx.ui.fragment.PoorHelpFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnLineApplyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private BaseFragment mFragment;
    private List<BaseFragment> fragments;
    /**
     * The position of each title decides its fragment type in initView, which checks indices 2 and
     * 4, so reordering this array changes which page appears under each label.
     */
    private String[] titles = new String[]{"困难帮扶", "病困救助","就业指导","金秋助学","情定港城"};

    public static void runActivity(Context context) {
        Intent intent = new Intent(context, OnLineApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);

        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);        //设置与Activity关联的Toolbar
        mTitle.setText(R.string.online_apply);
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // With the current five titles the loop yields PoorHelp, PoorHelp, JobGuidance,
            // PoorHelp, MarryList.
            if(i==2){
                mFragment = JobGuidanceFragment.newInstance();
            }else if(i==4){
                mFragment=MarryListFragment.newInstance();
            }else{
                mFragment = PoorHelpFragment.newInstance();
            }
            mFragment.setTitle(titles[i]);
            fragments.add(mFragment);
        }
        // The same titles array is handed to the adapter, which supplies the tab labels.
        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five pages alive while switching tabs, so they
        // are not rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.light_blue));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // This must follow setAdapter, because the tabs are created from the adapter's pages.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
