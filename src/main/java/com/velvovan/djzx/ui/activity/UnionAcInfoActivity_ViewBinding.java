/*
 * Wires an UnionAcInfoActivity to its layout with Butter Knife. The constructor looks up twelve
 * views by id, casts each to its declared type and stores it in the activity's fields. It then
 * attaches click listeners to three more views, all forwarding to the activity's onClickedView.
 * Those three views are kept in fields so unbind can detach their listeners; unbind may run once,
 * and afterwards the activity's view fields are null.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class UnionAcInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private UnionAcInfoActivity target;

  /**
   * Kept only so unbind can remove the listener from the exchange_tv view; the next two fields do
   * the same for roster_tv and look_map_tv.
   */
  private View view2131296431;

  private View view2131296769;

  private View view2131296580;

  @UiThread
  public UnionAcInfoActivity_ViewBinding(UnionAcInfoActivity target) {
    // Binds against the window's decor view, so each id may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionAcInfoActivity_ViewBinding(final UnionAcInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.info_ac_img, "field 'mImg'", ImageView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_ac_title, "field 'mInfoTitle'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mOverPlusTime = Utils.findRequiredViewAsType(source, R.id.overplus_time, "field 'mOverPlusTime'", TextView.class);
    target.mInfoLocation = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mInfoLocation'", TextView.class);
    target.mInfoNum = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mInfoNum'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.exchange_tv, "method 'onClickedView'");
    view2131296431 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClickedView can tell the three views apart by id.
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roster_tv, "method 'onClickedView'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_map_tv, "method 'onClickedView'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionAcInfoActivity target = this.target;
    // A second call to unbind ends here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mImg = null;
    target.mInfoTitle = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mOverPlusTime = null;
    target.mInfoLocation = null;
    target.mInfoNum = null;
    target.mWebView = null;
    target.mSubmitBtn = null;
    target.mScrollView = null;

    // Listeners are removed so these views no longer hold anonymous classes that capture the
    // activity.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
