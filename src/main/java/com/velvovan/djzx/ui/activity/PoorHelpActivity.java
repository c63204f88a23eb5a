/*
 * Opens a screen whose toolbar title comes from the launching intent, above a PoorHelpFragment in
 * the fragment container; runActivity puts only the title into that intent.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.fragment.PoorHelpFragment;

/**
 * 困难帮扶、病困救助、金秋助学：标题栏 + PoorHelpFragment
 */
public class PoorHelpActivity extends BaseActivity {

    public static final String TITLE = "TITLE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    /**
     * type（poor、illness、study）：PoorHelpFragment对三类显示相同的咨询电话，不需传入
     */
    public static void runActivity(Context context, String title, String type) {
        Intent intent = new Intent(context, PoorHelpActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poor_help);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        // A missing TITLE extra makes getStringExtra return null, and the title then shows no
        // text.
        mTitle.setText(getIntent().getStringExtra(TITLE));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, PoorHelpFragment.newInstance())
                    .commit();
        }
    }
}
