/*
 * Shows a membership-binding screen whose content fragment depends on the locally stored user
 * status. onCreate reads that status, and the register flag from the Intent, then initView picks
 * one of three fragments. The toolbar's navigation button and the back key both go through toMain.
 * toMain returns to MainActivity when the screen was opened from registration, and otherwise just
 * closes it.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.fragment.MemberBindFragment;
import com.velvovan.djzx.ui.fragment.MemberBindSuccessFragment;
import com.velvovan.djzx.ui.fragment.MemberBindingFragment;
import com.velvovan.djzx.utils.UserLocalData;

public class MemberBindingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    private String userStatus;
    /**
     * Extra passed by runActivity; toMain compares it with "from_register".
     */
    private String isFromRegister;

    public static void runActivity(Context context, String isFromRegister) {
        final Intent intent = new Intent(context, MemberBindingActivity.class);
        // The new-task flag lets callers that are not Activities, such as an application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FROM_REGISTER_FLAG", isFromRegister);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userStatus = UserLocalData.getUserStatus(getApplicationContext());
        setContentView(R.layout.activity_member_binding);
        isFromRegister = getIntent().getStringExtra("FROM_REGISTER_FLAG");
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("会员绑定");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMain();
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        // Comparing from the literal side sends a null status to the last branch. Status "2" shows
        // MemberBindSuccessFragment, "1" shows MemberBindingFragment, and null or any other value
        // shows MemberBindFragment.
        if ("2".equals(userStatus)) {
            manager.beginTransaction().replace(R.id.container,
                    MemberBindSuccessFragment.newInstance()).commit();
        } else if ("1".equals(userStatus)) {
            manager.beginTransaction().replace(R.id.container, MemberBindingFragment.newInstance()).commit();
        } else {
            manager.beginTransaction().replace(R.id.container,
                    MemberBindFragment.newInstance()).commit();
        }
    }

    /**
     * Back is consumed and routed to toMain; all other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toMain() {
        // Only the exact extra "from_register" opens MainActivity with id 400. A null or different
        // extra just finishes, returning to whatever screen was below.
        if ("from_register".equals(isFromRegister)) {
            Intent intent = new Intent(MemberBindingActivity.this, MainActivity.class);
            intent.putExtra("id", 400);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

}
