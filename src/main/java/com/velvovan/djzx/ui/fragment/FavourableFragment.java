/*
 * Shows a titled grid list: initView inflates fragment_favourable and fills the bound fields, and
 * initData sets the toolbar title and attaches a six-span vertical grid backed by a
 * FavourableAdapterNew built from the context.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.adapter.FavourableAdapterNew;
import com.velvovan.djzx.ui.base.BaseFragment;

/**
 * 配置送  福利活动
 */
public class FavourableFragment extends BaseFragment {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static FavourableFragment newInstance() {
        return new FavourableFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourable, container, false);
        // Fills the @BindView fields from the inflated view; until this runs, mTitle and
        // mRecyclerView are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fragment_favourable);

        // No SpanSizeLookup is set, so each item takes one span and a row holds six items.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        FavourableAdapterNew adapter = new FavourableAdapterNew(getContext());
        mRecyclerView.setAdapter(adapter);
    }
}
