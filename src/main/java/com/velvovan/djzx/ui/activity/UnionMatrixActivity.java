/*
 * Shows ten clickable entries under a toolbar titled with the union_matrix string. Each click
 * opens UnionMatrixListActivity with a fixed address id and a display title for that entry. A
 * separate public helper, toJumpApp, launches an installed app by package name and opens a web
 * page in a browser if the launch throws.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;

public class UnionMatrixActivity extends BaseActivity {

    /**
     * initView reads these fields, so it runs only after setContentView has inflated the layout.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_matrix);
        initView();
    }

    private void initView() {
        // The toolbar's own title is left empty; the visible title is set on mTitle below.
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(R.string.union_matrix);
    }

    /**
     * Each id listed here has one case below; an id added here without a case does nothing,
     * because the switch has no default.
     */
    @OnClick({R.id.lv_daxin, R.id.lv_jingang, R.id.lv_leyu, R.id.lv_fenghuang, R.id.lv_nanfeng, R.id.lv_changyinsha, R.id.lv_yangshe, R.id.lv_tangqiao, R.id.lv_jinfeng, R.id.lv_shuangshan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_daxin:
                // The first argument is the address id sent with each list request, the second the
                // toolbar title. Because an application context is passed, runActivity adds
                // FLAG_ACTIVITY_NEW_TASK.
                UnionMatrixListActivity.runActivity(getApplicationContext(), "DXZ", "C市");
                break;
            case R.id.lv_jingang:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "JGZ", "A市");
                break;
            case R.id.lv_leyu:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "LYZ", "F市");
                break;
            case R.id.lv_fenghuang:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "FHZ", "D市");
                break;
            case R.id.lv_nanfeng:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "NFZ", "G市");
                break;
            case R.id.lv_changyinsha:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "CYS", "B市");
                break;
            case R.id.lv_yangshe:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "YSZ", "J市");
                break;
            case R.id.lv_tangqiao:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "TQZ", "I市");
                break;
            case R.id.lv_jinfeng:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "JFZ", "E市");
                break;
            case R.id.lv_shuangshan:
                UnionMatrixListActivity.runActivity(getApplicationContext(), "SSD", "H市");
                break;
        }
    }

    public void toJumpApp(String packageString) {
        // Any exception from looking up or starting the launch intent sends the user to the
        // fallback web page instead.
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageString);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent;
            Uri uri = Uri.parse("https://www.app-home.example/");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
