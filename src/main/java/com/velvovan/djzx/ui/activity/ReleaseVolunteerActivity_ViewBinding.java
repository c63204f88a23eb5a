/*
 * Butter Knife binding for ReleaseVolunteerActivity. The constructor finds each of its ten
 * annotated view fields by resource id under a root view and stores the view in the activity;
 * unbind clears them again. findRequiredViewAsType fails when a view is missing or has another
 * type, and the quoted field name goes into that error. A binding can be unbound once, and a
 * second call throws.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class ReleaseVolunteerActivity_ViewBinding implements Unbinder {
  private ReleaseVolunteerActivity target;

  @UiThread
  public ReleaseVolunteerActivity_ViewBinding(ReleaseVolunteerActivity target) {
    // With no explicit root the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVolunteerActivity_ViewBinding(ReleaseVolunteerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mEtContent'", EditText.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'mEtLocation'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.number_people_et, "field 'mEtNumber'", EditText.class);
    target.mEtStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_et, "field 'mEtStartTime'", EditText.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_et, "field 'mEtEndTime'", EditText.class);
    target.mPublishTv = Utils.findRequiredViewAsType(source, R.id.title_others, "field 'mPublishTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseVolunteerActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views once unbound.
    target.mToolbar = null;
    target.mTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mEtLocation = null;
    target.mEtNumber = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mPublishTv = null;
    target.recyclerView = null;
  }
}
