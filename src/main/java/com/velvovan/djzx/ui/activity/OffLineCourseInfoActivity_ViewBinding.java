/*
 * Looks up each view the activity declares by its layout id and stores it in the matching field.
 * It also attaches click listeners to the two buttons, and both forward to onClickedView. The
 * constructor must run after the layout is set, because each required lookup throws when its view
 * is missing. unbind reverses every assignment and listener, and can run only once.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;
import com.velvovan.djzx.utils.CircleProgressView;

/**
 * Connects the activity's annotated fields to views in the layout and routes both button clicks to
 * onClickedView.
 */
public class OffLineCourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private OffLineCourseInfoActivity target;

  /**
   * Kept, like submitBtnView, only so unbind can detach the click listener.
   */
  private View collectionBtnView;

  private View submitBtnView;

  @UiThread
  public OffLineCourseInfoActivity_ViewBinding(OffLineCourseInfoActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineCourseInfoActivity_ViewBinding(final OffLineCourseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'mImg'", ImageView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_ac_title, "field 'mInfoTitle'", TextView.class);
    target.mInfoTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mInfoTime'", TextView.class);
    target.mInfoLocation = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mInfoLocation'", TextView.class);
    target.mInfoNum = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mInfoNum'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // One lookup serves both the field and the listener. castView throws if the view found is not
    // a Button.
    view = Utils.findRequiredView(source, R.id.collection_btn, "field 'mCollectionBtn' and method 'onClickedView'");
    target.mCollectionBtn = Utils.castView(view, R.id.collection_btn, "field 'mCollectionBtn'", Button.class);
    collectionBtnView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickedView'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineCourseInfoActivity target = this.target;
    // Clearing target first marks this binding as spent before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mInfoTitle = null;
    target.mInfoTime = null;
    target.mInfoLocation = null;
    target.mInfoNum = null;
    target.mWebView = null;
    target.mCollectionBtn = null;
    target.mSubmitBtn = null;
    target.mToolbar = null;
    target.mProgress = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
