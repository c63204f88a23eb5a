/*
 * Connects MemberBindFragment's fields to views in its inflated layout and routes clicks to its
 * onViewClicked handler. The constructor looks up each view by id and fails if a required view is
 * missing or has the wrong type. It also keeps its own references to the five clickable views.
 * unbind nulls the fragment's fields and uses those references to clear the click listeners, and
 * it may run only once per binding.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class MemberBindFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already released.
   */
  private MemberBindFragment target;

  /**
   * Kept only so unbind can remove the click listeners installed here.
   */
  private View areaTextView;
  private View nationTextView;
  private View educationTextView;
  private View politicalTextView;
  private View btnBindingView;

  @UiThread
  public MemberBindFragment_ViewBinding(final MemberBindFragment target, View source) {
    this.target = target;

    View view;
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mSexEt = Utils.findRequiredViewAsType(source, R.id.sex_et, "field 'mSexEt'", EditText.class);
    target.mWorkUnitEt = Utils.findRequiredViewAsType(source, R.id.work_unit_et, "field 'mWorkUnitEt'", EditText.class);
    // The area text is both a bound field and a click source, so it is found once as a View, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.area_text, "field 'mAreaTv' and method 'onViewClicked'");
    target.mAreaTv = Utils.castView(view, R.id.area_text, "field 'mAreaTv'", TextView.class);
    areaTextView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding to onViewClicked,
    // which limits duplicate pickers or bind requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nation_text, "field 'mNationTv' and method 'onViewClicked'");
    target.mNationTv = Utils.castView(view, R.id.nation_text, "field 'mNationTv'", TextView.class);
    nationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNationPlaceEt = Utils.findRequiredViewAsType(source, R.id.nation_place_et, "field 'mNationPlaceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.education_text, "field 'mEducationTv' and method 'onViewClicked'");
    target.mEducationTv = Utils.castView(view, R.id.education_text, "field 'mEducationTv'", TextView.class);
    educationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_text, "field 'mPoliticalTv' and method 'onViewClicked'");
    target.mPoliticalTv = Utils.castView(view, R.id.political_text, "field 'mPoliticalTv'", TextView.class);
    politicalTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHireDateEt = Utils.findRequiredViewAsType(source, R.id.hire_date_et, "field 'mHireDateEt'", EditText.class);
    // The bind button has only a click handler and no field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.btn_binding, "method 'onViewClicked'");
    btnBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBindFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.mNameEt = null;
    target.mSexEt = null;
    target.mWorkUnitEt = null;
    target.mAreaTv = null;
    target.mNationTv = null;
    target.mNationPlaceEt = null;
    target.mEducationTv = null;
    target.mPoliticalTv = null;
    target.mHireDateEt = null;

    // Removing the listeners stops the views from holding a reference back to the fragment through
    // their click callbacks.
    areaTextView.setOnClickListener(null);
    areaTextView = null;
    nationTextView.setOnClickListener(null);
    nationTextView = null;
    educationTextView.setOnClickListener(null);
    educationTextView = null;
    politicalTextView.setOnClickListener(null);
    politicalTextView = null;
    btnBindingView.setOnClickListener(null);
    btnBindingView = null;
  }
}
