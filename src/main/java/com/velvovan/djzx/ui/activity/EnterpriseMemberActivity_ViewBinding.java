/*
 * Connects EnterpriseMemberActivity's annotated fields to views looked up by id under a source
 * view, and sends clicks on the submit button to onViewClicked; unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as the source, so it has to run after
 * setContentView. Each lookup throws if the id is missing or the view has the wrong type, and
 * names the field in the message.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class EnterpriseMemberActivity_ViewBinding implements Unbinder {
  private EnterpriseMemberActivity target;

  /**
   * Keeps the submit button itself, so unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131296858;

  @UiThread
  public EnterpriseMemberActivity_ViewBinding(EnterpriseMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseMemberActivity_ViewBinding(final EnterpriseMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.unitNameEt = Utils.findRequiredViewAsType(source, R.id.unit_name_et, "field 'unitNameEt'", EditText.class);
    target.unitLocationEt = Utils.findRequiredViewAsType(source, R.id.unit_location_et, "field 'unitLocationEt'", EditText.class);
    target.unitCodeEt = Utils.findRequiredViewAsType(source, R.id.unit_code_et, "field 'unitCodeEt'", EditText.class);
    target.unitContactEt = Utils.findRequiredViewAsType(source, R.id.unit_contact_et, "field 'unitContactEt'", EditText.class);
    target.unitNatureEt = Utils.findRequiredViewAsType(source, R.id.unit_nature_et, "field 'unitNatureEt'", EditText.class);
    target.unitPeopleNumEt = Utils.findRequiredViewAsType(source, R.id.unit_people_num_et, "field 'unitPeopleNumEt'", EditText.class);
    target.unitRepresentativeEt = Utils.findRequiredViewAsType(source, R.id.unit_representative_et, "field 'unitRepresentativeEt'", EditText.class);
    target.unitRepresentativeJobEt = Utils.findRequiredViewAsType(source, R.id.unit_representative_job_et, "field 'unitRepresentativeJobEt'", EditText.class);
    // The button is looked up once and used both to fill the field and to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131296858 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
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
    EnterpriseMemberActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.unitNameEt = null;
    target.unitLocationEt = null;
    target.unitCodeEt = null;
    target.unitContactEt = null;
    target.unitNatureEt = null;
    target.unitPeopleNumEt = null;
    target.unitRepresentativeEt = null;
    target.unitRepresentativeJobEt = null;
    target.submitBtn = null;

    // Removing the listener drops the button's hold on the activity, which the listener references
    // through target.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
