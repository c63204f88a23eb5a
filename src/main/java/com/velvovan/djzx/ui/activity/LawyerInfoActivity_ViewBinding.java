/*
 * Connects LawyerInfoActivity's bound fields and its click handler to the views of a layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, casts the view to
 * the field's type and stores it on the target. unbind clears those fields and the click listener,
 * and can run only once.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.wight.AlignTextView;
import com.velvovan.djzx.utils.CircleProgressView;

public class LawyerInfoActivity_ViewBinding implements Unbinder {
  private LawyerInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener from the call button.
   */
  private View takeAdviceBtnView;

  @UiThread
  public LawyerInfoActivity_ViewBinding(LawyerInfoActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerInfoActivity_ViewBinding(final LawyerInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mName'", TextView.class);
    target.mBeExpertIn = Utils.findRequiredViewAsType(source, R.id.be_expert_in_tv, "field 'mBeExpertIn'", TextView.class);
    target.mResume = Utils.findRequiredViewAsType(source, R.id.resume_tv, "field 'mResume'", AlignTextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.take_advice_btn, "field 'mTakeAdviceBtn' and method 'onViewClicked'");
    target.mTakeAdviceBtn = Utils.castView(view, R.id.take_advice_btn, "field 'mTakeAdviceBtn'", Button.class);
    takeAdviceBtnView = view;
    // The debouncing listener ignores repeated clicks that arrive before the main thread has
    // finished with the first one, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPersonTv = Utils.findRequiredViewAsType(source, R.id.tv_person_resume, "field 'mPersonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerInfoActivity target = this.target;
    // A second unbind fails here instead of touching the fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mHeadImg = null;
    target.mName = null;
    target.mBeExpertIn = null;
    target.mResume = null;
    target.mProgress = null;
    target.mTakeAdviceBtn = null;
    target.mPersonTv = null;

    takeAdviceBtnView.setOnClickListener(null);
    takeAdviceBtnView = null;
  }
}
