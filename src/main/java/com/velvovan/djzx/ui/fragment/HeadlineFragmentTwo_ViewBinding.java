/*
 * Connects HeadlineFragmentTwo's view fields to a view tree. The constructor looks up
 * recycler_view, title_toolbar and refreshLayout in the source view and stores them in the
 * target's fields. unbind clears those fields and drops the target.
 */
package com.velvovan.djzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.djzx.R;

public class HeadlineFragmentTwo_ViewBinding implements Unbinder {
    private HeadlineFragmentTwo target;

    @UiThread
    public HeadlineFragmentTwo_ViewBinding(HeadlineFragmentTwo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the
        // field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineFragmentTwo target = this.target;
        // A second unbind call fails here, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
    }
}
