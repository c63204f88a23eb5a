/*
 * Binds MemberBindingActivity's toolbar, title and container fields to views found under a root
 * view, which defaults to the window's decor view, and clears them again in unbind. Each lookup
 * fails with an error naming the field if the id is absent or the view has another class.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class MemberBindingActivity_ViewBinding implements Unbinder {
  private MemberBindingActivity target;

  @UiThread
  public MemberBindingActivity_ViewBinding(MemberBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBindingActivity_ViewBinding(MemberBindingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBindingActivity target = this.target;
    // Because target is nulled before the fields, a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.frameLayout = null;
  }
}
