/*
 * Connects MarryInfoActivity's view fields to the views of its inflated layout, and releases them
 * again. The one-argument constructor uses the activity's window decor view as the root. The
 * two-argument constructor looks up each view id under that root and assigns it, cast, to the
 * matching field. unbind clears the stored target first and then nulls every field, so the
 * activity stops holding its views and a second call fails.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;
import com.velvovan.djzx.utils.CircleProgressView;

public class MarryInfoActivity_ViewBinding implements Unbinder {
  private MarryInfoActivity target;

  @UiThread
  public MarryInfoActivity_ViewBinding(MarryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarryInfoActivity_ViewBinding(MarryInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, raises an error naming
    // the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.marry_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.marry_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.marry_sex, "field 'mSex'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.marry_education, "field 'mEducation'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.marry_height, "field 'mHeight'", TextView.class);
    target.mSalary = Utils.findRequiredViewAsType(source, R.id.marry_salary, "field 'mSalary'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.marry_phone, "field 'mPhone'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.marry_introduce, "field 'mIntroduce'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryInfoActivity target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mImg = null;
    target.mName = null;
    target.mSex = null;
    target.mEducation = null;
    target.mHeight = null;
    target.mSalary = null;
    target.mPhone = null;
    target.mIntroduce = null;
    target.mProgress = null;
  }
}
