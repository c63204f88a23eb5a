/*
 * Wires a ChannelOneHolder's gridView field to the GridView with id gv_channel in the holder's
 * item view, and clears that field again on unbind.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class FavourableAdapterNew$ChannelOneHolder_ViewBinding implements Unbinder {
  private FavourableAdapterNew.ChannelOneHolder target;

  @UiThread
  public FavourableAdapterNew$ChannelOneHolder_ViewBinding(FavourableAdapterNew.ChannelOneHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if gv_channel is missing or is not a GridView, so the item
    // layout must hold such a view.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableAdapterNew.ChannelOneHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
