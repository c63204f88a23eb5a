/*
 * Implements ButterKnife's Unbinder for ModelLegalServiceActivity. The constructor looks up the
 * tab layout, pager, toolbar and title view by id in a view tree and stores them in the activity's
 * fields, and unbind sets those fields back to null. The one-argument constructor uses the
 * activity window's decor view as that tree.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class ModelLegalServiceActivity_ViewBinding implements Unbinder {
  private ModelLegalServiceActivity target;

  @UiThread
  public ModelLegalServiceActivity_ViewBinding(ModelLegalServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelLegalServiceActivity_ViewBinding(ModelLegalServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, rather than leaving the
    // field null.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelLegalServiceActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.mToolbar = null;
    target.mTitle = null;
  }
}
