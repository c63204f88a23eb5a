/*
 * Connects the three annotated views of a PoorHelpFragment to views found by id in a source view,
 * and sets them back to null on unbind.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class PoorHelpFragment_ViewBinding implements Unbinder {
    private PoorHelpFragment target;

    @UiThread
    public PoorHelpFragment_ViewBinding(PoorHelpFragment target, View source) {
        this.target = target;

        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.poor_help_ll, "field 'mLinearLayout'", LinearLayout.class);
        target.mPoorHelpTv = Utils.findRequiredViewAsType(source, R.id.poor_help_tv, "field 'mPoorHelpTv'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.poor_help_phone_tv, "field 'mPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoorHelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
        target.mPoorHelpTv = null;
        target.mPhone = null;
    }
}
