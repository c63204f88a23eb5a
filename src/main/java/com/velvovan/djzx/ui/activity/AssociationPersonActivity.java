/*
 * Titled screen shared by three entry points. runActivity passes a type string, and onCreate picks
 * the toolbar title from it and places a PoorHelpFragment in the container.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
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
 * 维权我来帮、会籍转接、社会法人登记：标题栏 + 咨询电话（PoorHelpFragment）
 */
public class AssociationPersonActivity extends BaseActivity {
    public static final String TYPE = "TYPE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;

    /**
     * type：RIGHTS_HELP、Membership_Transfer、AssociationPerson
     */
    public static void runActivity(Context context, String type) {
        Intent intent = new Intent(context, AssociationPersonActivity.class);
        // A non-Activity context has no task of its own, so the new-task flag is required to start
        // from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poor_help);
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        // Only the two listed strings change the title; every other value, RIGHTS_HELP included,
        // falls to the default.
        switch (getIntent().getStringExtra(TYPE)) {
            case "Membership_Transfer":
                mTitle.setText("会籍转接");
                break;
            case "AssociationPerson":
                mTitle.setText("社会法人登记");
                break;
            default: // RIGHTS_HELP
                mTitle.setText("维权我来帮");
                break;
        }
        // Skipped on recreation because the FragmentManager restores the earlier fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, PoorHelpFragment.newInstance())
                    .commit();
        }
    }
}
