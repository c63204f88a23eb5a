/*
 * Splits fragment setup into view creation and data loading. onCreateView delegates to initView,
 * and initData runs in onViewCreated, so subclasses can load data knowing their view already
 * exists. setTitle stores a label for use on a tab.
 */
package com.velvovan.djzx.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：initView创建并绑定布局，视图创建后调用initData
 */
public abstract class BaseFragment extends Fragment {

    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must return the inflated root; if it returns null, onViewCreated is not called
        // and initData never runs.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 标签页标题，由Tab宿主在创建时设置
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
