/*
 * Connects an OffLineInfoActivity's fields to the views under a root view, looking each one up by
 * resource ID. Clicks on the sign-up button and on the see-more-people view both go to
 * target.onClickedView through ButterKnife debouncing listeners. The one-argument constructor uses
 * the window's decor view as the root. The binding owns the target until unbind runs once: unbind
 * clears every bound field and detaches both listeners, and a second call throws.
 */
package com.velvovan.djzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;
import com.velvovan.djzx.view.CircleImageView;
import com.youth.banner.Banner;

public class OffLineInfoActivity_ViewBinding implements Unbinder {
    private OffLineInfoActivity target;

    /**
     * Keeps the see-more-people view so unbind can remove the click listener set on it.
     */
    private View view2131296801;

    /**
     * Keeps the sign-up button so unbind can remove its click listener.
     */
    private View view2131296820;

    @UiThread
    public OffLineInfoActivity_ViewBinding(OffLineInfoActivity target) {
        // The decor view is the window's top view, so every ID in the activity's content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffLineInfoActivity_ViewBinding(final OffLineInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception quoting the field description given here if
        // the ID is absent or the view has another type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle_tv, "field 'mSubTitle'", TextView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTime'", TextView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocation'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumber'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContent'", TextView.class);
        // The view is fetched untyped first so one reference serves the typed field, the listener
        // and the field unbind uses.
        view = Utils.findRequiredView(source, R.id.signUp_btn, "field 'mSignUp' and method 'onClickedView'");
        target.mSignUp = Utils.castView(view, R.id.signUp_btn, "field 'mSignUp'", Button.class);
        view2131296820 = view;
        // The debouncing listener drops rapid repeated clicks, so onClickedView is not run several
        // times for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.head_circle_img, "field 'mCircleImg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.see_more_people_img, "field 'mSeePeople' and method 'onClickedView'");
        target.mSeePeople = Utils.castView(view, R.id.see_more_people_img, "field 'mSeePeople'", TextView.class);
        view2131296801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffLineInfoActivity target = this.target;
        // A cleared target means unbind already ran, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubTitle = null;
        target.mNickName = null;
        target.mTime = null;
        target.mLocation = null;
        target.mNumber = null;
        target.mContent = null;
        target.mSignUp = null;
        target.mCircleImg = null;
        target.mSeePeople = null;
        target.mToolbar = null;
        target.mBanner = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener classes.
        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131296801.setOnClickListener(null);
        view2131296801 = null;
    }
}
