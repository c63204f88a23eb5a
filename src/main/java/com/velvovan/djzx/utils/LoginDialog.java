/*
 * Dialog asking the user to log in: submit opens LoginActivity and then dismisses, while cancel
 * only dismisses.
 */
package com.velvovan.djzx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.LoginActivity;

/**
 * 未登录提示，确定进入登录页
 */
public class LoginDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that onClick can start the login screen.
     */
    private Context mContext;

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after setContentView, since the buttons exist only from then on.
        setContentView(R.layout.dialog_login);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                Intent intent = new Intent(mContext, LoginActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
