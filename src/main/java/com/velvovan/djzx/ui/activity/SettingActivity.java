/*
 * Settings screen with two actions handled in one click method. Checking for updates hands off to
 * the main screen's updateApp and closes this screen. Logging out clears stored user data and a
 * real-name status flag, finishes every activity in AppCtx.list, and starts a fresh MainActivity.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.app.AppCtx;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;

/**
 * 设置：检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("设置");
    }

    @OnClick({R.id.check_update, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_update:
                // 检查更新：对话框在主页面上弹出，所以回到主页面
                MainActivity.mActivity.updateApp();
                finish();
                break;
            case R.id.logout:
                // 清除用户信息
                UserLocalData.cleanUser(getApplicationContext());
                //参加实名认证状态
                PreferenceUtils.putBoolean("join_personal_status", false);
                //关闭其他所有界面，回到主页面
                for (Activity activity : AppCtx.list) {
                    if (activity != null)
                        activity.finish();
                }
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                break;
        }
    }
}
