/*
 * Wires a HelpHolder's grid, title bar and title text to the views with ids gv_channel, title_view
 * and title_channel, and clears those fields on unbind.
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

public class FavourableAdapterNew$HelpHolder_ViewBinding implements Unbinder {
  private FavourableAdapterNew.HelpHolder target;

  @UiThread
  public FavourableAdapterNew$HelpHolder_ViewBinding(FavourableAdapterNew.HelpHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item view, so binding stops at the first
    // missing view.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gridView'", GridView.class);
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_channel, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableAdapterNew.HelpHolder target = this.target;
    // A repeat unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleView = null;
    target.title = null;
  }
}
