/*
 * Shows the intro text for a course. onCreate reads "VIDEO_INTRO" from the fragment arguments, and
 * initView writes it into the bound TextView. Arguments must therefore be set before the fragment
 * is created; initData does nothing.
 */
package com.velvovan.djzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;

public class OnLineCourseIntroFragment extends BaseFragment {

    private String intro;

    @BindView(R.id.intro_tv)
    TextView mIntroTv;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no arguments were set, which makes this line throw.
        intro = getArguments().getString("VIDEO_INTRO");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_course_intro, container, false);
        ButterKnife.bind(this, view);

        mIntroTv.setText(intro);

        return view;
    }

    @Override
    protected void initData() {

    }
}
