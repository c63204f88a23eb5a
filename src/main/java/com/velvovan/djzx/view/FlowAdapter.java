/*
 * Supplies a count, and a view for each position, to AutoFlowLayout; a null list counts as empty,
 * so no views are requested.
 */
package com.velvovan.djzx.view;

import android.view.View;

import java.util.List;

/**
 * AutoFlowLayout的适配器
 */
public abstract class FlowAdapter<T> {

    private List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public abstract View getView(int position);
}
