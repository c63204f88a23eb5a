/*
 * Finds MemberBindSuccessFragment's seven display views by id and assigns them to the fragment's
 * fields; it attaches no click handlers. unbind nulls those fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class MemberBindSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private MemberBindSuccessFragment target;

  @UiThread
  public MemberBindSuccessFragment_ViewBinding(MemberBindSuccessFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the stated class,
    // and the error message names the field.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mWorkUnitTv = Utils.findRequiredViewAsType(source, R.id.work_unit_tv, "field 'mWorkUnitTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mQrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'mQrCodeImg'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBindSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSexTv = null;
    target.mPhoneTv = null;
    target.mWorkUnitTv = null;
    target.mAreaTv = null;
    target.mQrCodeImg = null;
    target.mTimeTv = null;
  }
}
