/*
 * Builds a tabbed screen with one page per example category fetched from the server. onCreate sets
 * up the toolbar and posts the category request. On success the category names and ids are copied
 * into two parallel arrays, and only then does initData create one GoodExampleFragment per
 * category, giving each its id under "ET_ID" and its name as title, and attach them to the pager
 * and tab strip. The arrays are state shared between the callback and initData, so initData must
 * not run before they are filled.
 */
package com.velvovan.djzx.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.ClassifyBean;
import com.velvovan.djzx.ui.fragment.GoodExampleFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:好·榜样，每个榜样分类一个标签页
 */
public class GoodExampleActivity extends BaseActivity {
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel to ids: index i in both arrays describes the same category, and the array length
     * sets the number of tabs.
     */
    private String[] names;
    private String[] ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_forum);
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("好·榜样");
        //从网络获取榜样分类（与新视界分类同为cid、cname）
        OkGo.<String>post(Apis.exampleTypeList).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                List<ClassifyBean.Classify> responseBody = GsonUtil.processJSON(s, ClassifyBean.class).getResponseBody();
                // A null body leaves both arrays unset and skips initData, so no pages are created
                // and the screen shows only its toolbar.
                if (responseBody == null) {
                    return;
                }
                names = new String[responseBody.size()];
                ids = new String[responseBody.size()];
                for (int i = 0; i < responseBody.size(); i++) {
                    names[i] = responseBody.get(i).getCname();
                    ids[i] = responseBody.get(i).getCid();
                }
                //请求成功后再初始化
                initData();
            }
        });
    }

    protected void initData() {
        List<BaseFragment> mFragments = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("ET_ID", ids[i]);
            GoodExampleFragment mFragment = GoodExampleFragment.newInstance();
            mFragment.setTitle(names[i]);
            mFragment.setArguments(bundle);
            mFragments.add(mFragment);
        }
        FPagerAdapter mFPagerAdapter = new FPagerAdapter(getSupportFragmentManager(), mFragments, names);
        viewPager.setAdapter(mFPagerAdapter);
        // A limit equal to the page count keeps every fragment alive; with three categories the
        // pager holds all three instead of dropping pages more than one step away from the current
        // one.
        viewPager.setOffscreenPageLimit(mFragments.size()); // 缓存全部Fragment，保存它们的状态
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.base));
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base));
    }
}
