/*
 * Shows the fixed fragment_member_binding layout, with no bound views, no data loading and no
 * handlers; MemberBindFragment switches to it when the user confirms the dialog for the
 * unregistered ID-card code.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;

public class MemberBindingFragment extends BaseFragment {

    public static MemberBindingFragment newInstance() {
        return new MemberBindingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_binding, container, false);
        return view;
    }

    @Override
    protected void initData() {

    }

}
