/*
 * Binds and clears the single view field of OnLineCourseIntroFragment. The constructor finds
 * intro_tv in the source view as a TextView and stores it on the target. unbind nulls both the
 * target reference and the field, so calling it a second time throws IllegalStateException.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class OnLineCourseIntroFragment_ViewBinding implements Unbinder {
  private OnLineCourseIntroFragment target;

  @UiThread
  public OnLineCourseIntroFragment_ViewBinding(OnLineCourseIntroFragment target, View source) {
    this.target = target;

    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'mIntroTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineCourseIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroTv = null;
  }
}
