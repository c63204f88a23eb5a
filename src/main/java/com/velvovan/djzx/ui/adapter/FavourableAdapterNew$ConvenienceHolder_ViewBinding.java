/*
 * Wires a ConvenienceHolder's grid, title bar, title text and bottom view to views in its item
 * view by id, and on unbind drops the target and sets each of those four fields back to null.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class FavourableAdapterNew$ConvenienceHolder_ViewBinding implements Unbinder {
  private FavourableAdapterNew.ConvenienceHolder target;

  @UiThread
  public FavourableAdapterNew$ConvenienceHolder_ViewBinding(
      FavourableAdapterNew.ConvenienceHolder target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gridView'", GridView.class);
    // titleView and bottomView are looked up as plain Views, so any view type matches; gridView
    // and title are also checked against GridView and TextView.
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_channel, "field 'title'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableAdapterNew.ConvenienceHolder target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleView = null;
    target.title = null;
    target.bottomView = null;
  }
}
