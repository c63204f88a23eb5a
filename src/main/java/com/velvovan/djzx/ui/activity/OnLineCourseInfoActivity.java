/*
 * Shows a course's details: runActivity packs the course id, title and image URL into intent
 * extras, and onCreate reads them back. initView shows the title and image, then builds two pages
 * under two tabs. The intro page gets the title under VIDEO_INTRO and the list page gets the id
 * under VIDEO_LIST_ID. After the tabs are set up, a posted task has IndicatorLong adjust the tab
 * indicator.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.fragment.OnLineCourseIntroFragment;
import com.velvovan.djzx.ui.fragment.OnLineCourseListFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.IndicatorLong;

import java.util.ArrayList;
import java.util.List;

public class OnLineCourseInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_img)
    ImageView mCourseImg;
    @BindView(R.id.course_title)
    TextView mCourseTitle;

    private List<BaseFragment> list;
    private String id, courseTitle, courseImgUrl;
    private String[] titles = {"介绍", "目录"};

    /**
     * These three keys are shared by runActivity, which writes the extras, and onCreate, which
     * reads them.
     */
    public final static String CID = "courseId";
    public final static String C_TITLE = "courseTitle";
    public final static String C_IMG_URl = "courseImg";

    /**
     * Any of the three values may be null; they are stored as given.
     */
    public static void runActivity(Context context, String id, String title, String imgUrl) {
        Intent intent = new Intent(context, OnLineCourseInfoActivity.class);
        intent.putExtra(CID, id);
        intent.putExtra(C_TITLE, title);
        intent.putExtra(C_IMG_URl, imgUrl);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_info);
        // Clearing the window background avoids drawing it beneath the layout's own background.
        getWindow().setBackgroundDrawable(null);  //去除过度绘制

        // getExtras() is called on directly, so an intent with no extras at all fails here. Start
        // the screen through runActivity, which always adds three extras.
        id = getIntent().getExtras().getString(CID);
        courseTitle = getIntent().getStringExtra(C_TITLE);
        courseImgUrl = getIntent().getStringExtra(C_IMG_URl);

        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);  //设置与Activity关联的Toolbar
        mTitle.setText("课程详情");
        mCourseTitle.setText(courseTitle);
        // The header image is loaded from the URL passed in, through the app's Glide helper.
        GlideImageLoader.load(this, courseImgUrl, mCourseImg);

        list = new ArrayList<>();

        Bundle args = new Bundle();
        args.putString("VIDEO_LIST_ID", id);
        OnLineCourseListFragment mCourseListFragment = new OnLineCourseListFragment();
        mCourseListFragment.setArguments(args);

        Bundle argument = new Bundle();
        argument.putString("VIDEO_INTRO", courseTitle);
        OnLineCourseIntroFragment mCourseIntroFragment = new OnLineCourseIntroFragment();
        mCourseIntroFragment.setArguments(argument);

        // The add order must match titles: the intro page sits under the first label and the list
        // page under the second.
        list.add(mCourseIntroFragment);
        list.add(mCourseListFragment);

        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, both pages stay in memory when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(list.size());
        mTabLayout.setupWithViewPager(viewPager);

        // Posting defers the indicator change to a later main-thread pass, after
        // setupWithViewPager has created the tab views.
        mTabLayout.post(new Runnable() {

            @Override
            public void run() {
                IndicatorLong.setIndicator(mTabLayout, 40, 40);
            }
        });
    }
}
