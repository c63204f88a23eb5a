/*
 * Connects the five annotated view fields of an OnLineShowFragment to views found by id inside a
 * source view, and clears them again on unbind.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class OnLineShowFragment_ViewBinding implements Unbinder {
    private OnLineShowFragment target;

    @UiThread
    public OnLineShowFragment_ViewBinding(OnLineShowFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_v, "field 'mRecyclerView'", RecyclerView.class);
        target.mFloatBtn = Utils.findRequiredViewAsType(source, R.id.floating_btn, "field 'mFloatBtn'", ImageView.class);
        target.mFloatTv = Utils.findRequiredViewAsType(source, R.id.floating_tv, "field 'mFloatTv'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnLineShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mFloatBtn = null;
        target.mFloatTv = null;
        target.mFrameLayout = null;
    }
}
