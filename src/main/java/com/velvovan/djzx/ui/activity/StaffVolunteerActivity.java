/*
 * Shows a grid of volunteer options built from ModelData.getFavourableStar through ChannelAdapter.
 * Each onResume builds a new FavourableAdapterNew and passes the grid to gVStarListener, so click
 * handling is set up again every time the screen returns to the front.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.adapter.ChannelAdapter;
import com.velvovan.djzx.ui.adapter.FavourableAdapterNew;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.utils.ModelData;

/**
 * 职工志愿者：申请、发布、参与、管理
 */
public class StaffVolunteerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.gv_channel)
    GridView mGridView;

    public static void runActivity(Context context) {
        Intent intent = new Intent(context, StaffVolunteerActivity.class);
        // Starting from a context that is not an activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws; from an activity, the screen joins the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_volunteer);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText(R.string.star_volunteer);
        mGridView.setAdapter(new ChannelAdapter(this, ModelData.getFavourableStar(), ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次显示时构造，重新查询入会审核状态和志愿者状态，点击事件由gVStarListener处理
        new FavourableAdapterNew(this).gVStarListener(mGridView);
    }
}
