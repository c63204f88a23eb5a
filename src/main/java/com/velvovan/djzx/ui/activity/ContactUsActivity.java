/*
 * Shows a contact screen with a fixed toolbar title above a PoorHelpFragment placed in the
 * fragment container.
 */
package com.velvovan.djzx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.fragment.PoorHelpFragment;

/**
 * 联系我们：标题栏 + 咨询电话（PoorHelpFragment）
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poor_help);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("联系我们");
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier fragment itself and replacing it here would throw away its
        // restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, PoorHelpFragment.newInstance())
                    .commit();
        }
    }
}
