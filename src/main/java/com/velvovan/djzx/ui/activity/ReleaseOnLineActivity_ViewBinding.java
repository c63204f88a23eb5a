/*
 * Wires ReleaseOnLineActivity's views to its fields by id and sends clicks on cancel, publish and
 * classification to onClickedView. The one-argument constructor uses the window's decor view as
 * the search root. A required lookup fails if its id is missing from the layout. unbind nulls the
 * fields, detaches the three click listeners, and may run only once.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class ReleaseOnLineActivity_ViewBinding implements Unbinder {
  private ReleaseOnLineActivity target;

  /**
   * Holds the cancel view so unbind can detach its click listener; the next two fields do the same
   * for publish and classification.
   */
  private View view2131296923;

  private View view2131296946;

  private View view2131296925;

  @UiThread
  public ReleaseOnLineActivity_ViewBinding(ReleaseOnLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOnLineActivity_ViewBinding(final ReleaseOnLineActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.moment_add_content, "field 'mContentEt'", EditText.class);
    // The view is looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onClickedView'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    view2131296923 = view;
    // DebouncingOnClickListener ignores a second click posted in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mPublish' and method 'onClickedView'");
    target.mPublish = Utils.castView(view, R.id.tv_publish, "field 'mPublish'", TextView.class);
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classification, "field 'mClassification' and method 'onClickedView'");
    target.mClassification = Utils.castView(view, R.id.tv_classification, "field 'mClassification'", TextView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseOnLineActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mCancel = null;
    target.mPublish = null;
    target.mClassification = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer keep the activity reachable through their click
    // handlers.
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
