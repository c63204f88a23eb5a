/*
 * Shows the headline section as a titled six-span vertical grid: initView inflates the same layout
 * as FavourableFragment and binds its views, and initData sets the headline title and attaches a
 * HeadlineAdapter built from the context.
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
import com.velvovan.djzx.ui.adapter.HeadlineAdapter;
import com.velvovan.djzx.ui.base.BaseFragment;

/**
 * 配置送  最新头条
 */
public class HeadlineFragment extends BaseFragment {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static HeadlineFragment newInstance() {
        return new HeadlineFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses fragment_favourable, so that layout must keep the title_toolbar and recycler_view
        // ids for the bindings to be found.
        View view = inflater.inflate(R.layout.fragment_favourable, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fragment_headline);

        // No SpanSizeLookup is set, so each item takes one of the six spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        HeadlineAdapter adapter = new HeadlineAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
