/*
 * Builds a tabbed pager of legal-service categories. initView posts ctype "LMFL" to the classify
 * endpoint, and the success callback copies each category's name and id into the parallel names
 * and ids arrays before calling initData. initData creates one ModelLegalServiceFragment per
 * category, passing the id as the "_ID" argument and the name as its title. It then hands the
 * fragments and names to FPagerAdapter for the tab strip. On a network error no tabs are built and
 * only the toolbar shows.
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
import com.velvovan.djzx.ui.fragment.ModelLegalServiceFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter;
import com.velvovan.djzx.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ModelLegalServiceActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Tab titles, with the same length and order as ids, so index i of each array describes one
     * category.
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
        mTitle.setText(R.string.model_legal_service);
        OkGo.<String>post(Apis.classify)
                .params("ctype", "LMFL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ClassifyBean bean = GsonUtil.processJSON(s, ClassifyBean.class);
                        List<ClassifyBean.Classify> responseBody = bean.getResponseBody();
                        // If the body is null, the exception is swallowed and names stays null, so
                        // initData below builds no tabs.
                        try {
                            names = new String[responseBody.size()];
                            ids = new String[responseBody.size()];
                            // Filling both arrays in one loop keeps names[i] and ids[i] from the
                            // same category.
                            for (int i = 0; i < responseBody.size(); i++) {
                                names[i] = responseBody.get(i).getCname();
                                ids[i] = responseBody.get(i).getCid();
                            }
                        } catch (Exception e) {
                        }
                        // Called even after a swallowed exception; the null check at the top of
                        // initData covers that case.
                        initData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    protected void initData() {
        if (names == null) {
            return;
        }
        List<BaseFragment> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Bundle data = new Bundle();
            // Each fragment finds its category id in its arguments under "_ID".
            data.putString("_ID", ids[i]);
            ModelLegalServiceFragment fragment = ModelLegalServiceFragment.newInstance();
            fragment.setTitle(names[i]);
            fragment.setArguments(data);
            list.add(fragment);
        }
        FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), list, names);

        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every category fragment stays created once loaded
        // instead of being rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        // Scrollable mode lets any number of categories fit in the tab strip without squeezing the
        // tabs.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Unselected tabs use text_gray and the selected one uses base; the indicator set below
        // also uses base.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.base));
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.base));
    }
}
