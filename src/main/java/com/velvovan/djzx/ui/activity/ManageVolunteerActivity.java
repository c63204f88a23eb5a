/*
 * Shows a screen with two tabbed pages of volunteer activities: one for activities the user
 * joined, one for activities the user published. onCreate inflates the layout and calls initView.
 * initView sets up the toolbar and title, then schedules initData 50 ms later on the main thread.
 * initData builds the two fragments, hands them with the titles array to the pager adapter, and
 * links the TabLayout to the ViewPager so the tab labels come from those titles.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.velvovan.djzx.ui.fragment.ManageVJoinFragment;
import com.velvovan.djzx.ui.fragment.ManageVReleaseFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.IndicatorLong;

import java.util.ArrayList;
import java.util.List;

public class ManageVolunteerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    /**
     * Tab labels by position: index 0 must match the first fragment added in initData, and index 1
     * the second.
     */
    private String[] titles = {"我参加的活动", "我发布的活动"};

    private List<BaseFragment> list;


    public static void runActivity(Context context){
        Intent intent = new Intent(context, ManageVolunteerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);
        // Clearing the window background means it is not drawn underneath the layout's own
        // background.
        getWindow().setBackgroundDrawable(null);

        initView();
    }

    private void initView(){
        initToolBar(mToolbar, true,  "");
        setSupportActionBar(mToolbar);

        mTitle.setText("管理志愿者活动");

        // The Handler is created on the main thread, so initData runs there. Until it runs, the
        // pager has no adapter and shows no pages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 50);
    }



    private void initData(){
        list = new ArrayList<BaseFragment>();
        list.add(new ManageVJoinFragment());
        list.add(new ManageVReleaseFragment());

        FPagerAdapter fPagerAdapter = new FPagerAdapter(getSupportFragmentManager(),list,titles);
        viewPager.setAdapter(fPagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive when the user switches
        // tabs, so neither is torn down and recreated.
        viewPager.setOffscreenPageLimit(list.size());
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.light_blue));
        mTabLayout.setupWithViewPager(viewPager);
        // Posted so the indicator adjustment runs in a later main-thread message, after
        // setupWithViewPager has created the tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLong.setIndicator(mTabLayout,40,40);
            }
        });
    }
}
