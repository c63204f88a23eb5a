/*
 * Connects the four tap targets in a ConvenienceHolder's item view to the holder's onViewClicked
 * method through ButterKnife, and removes that wiring in unbind. The constructor looks up each
 * view in source, keeps it in a field and gives it a debouncing click listener. unbind works once:
 * the first call nulls target, so a second call fails the check and throws.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class FavourableAdapter$ConvenienceHolder_ViewBinding implements Unbinder {
  private FavourableAdapter.ConvenienceHolder target;

  /**
   * Each view field is kept only so unbind can remove the listener set on it; the holder itself
   * gets no field for these views.
   */
  private View view2131296862;

  private View view2131296975;

  private View view2131296490;

  private View view2131296607;

  @UiThread
  public FavourableAdapter$ConvenienceHolder_ViewBinding(final FavourableAdapter.ConvenienceHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // missing binding in that error.
    view = Utils.findRequiredView(source, R.id.sunny_luck_frm, "method 'onViewClicked'");
    view2131296862 = view;
    // All four listeners pass the tapped view on unchanged, so the holder tells the frames apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_violation_frm, "method 'onViewClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hydropower_payment_frm, "method 'onViewClicked'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_register_frm, "method 'onViewClicked'");
    view2131296607 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
