/*
 * Opens a screen with a toolbar titled from the marry string resource and places a new
 * MarryListFragment in its container. initView runs from onCreate right after the layout is set,
 * and configures the toolbar before committing the fragment transaction.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.fragment.MarryListFragment;

/**
 * Hosts the paged MarryListFragment under its own toolbar.
 */
public class MarryListActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.title_toolbar)
  TextView mTitle;

  public static void runActivity(Context context) {
    Intent intent = new Intent(context, MarryListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the member-binding layout, which has to provide the toolbar, the title view and the
    // container id that the fragment transaction in initView targets.
    setContentView(R.layout.activity_member_binding);
    initView();
  }

  private void initView() {

    initToolBar(mToolbar, true, "");
    setSupportActionBar(mToolbar);
    mTitle.setText(R.string.marry);

    getSupportFragmentManager().beginTransaction().replace(R.id.container, MarryListFragment.newInstance()).commit();
  }
}
