/*
 * Binds a HelpHolder's consulting image through ButterKnife: the constructor stores the image in
 * the holder's onLineConsulting field and routes its taps to onViewClicked, and unbind clears both
 * the field and the listener, once only.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class FavourableAdapter$HelpHolder_ViewBinding implements Unbinder {
  private FavourableAdapter.HelpHolder target;

  private View view2131296673;

  @UiThread
  public FavourableAdapter$HelpHolder_ViewBinding(final FavourableAdapter.HelpHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.online_consulting_img, "field 'onLineConsulting' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the holder field,
    // and fails with the quoted description otherwise.
    target.onLineConsulting = Utils.castView(view, R.id.online_consulting_img, "field 'onLineConsulting'", ImageView.class);
    view2131296673 = view;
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
    // The local copy lets the field be nulled first while the holder's onLineConsulting reference
    // can still be cleared.
    FavourableAdapter.HelpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onLineConsulting = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
