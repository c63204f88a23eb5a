/*
 * Shows a dialog with a number of signed days and a close icon. Only the constructor that takes a
 * theme and a number stores that number; the other two leave it null, so their dialogs show no
 * number. onCreate inflates the layout, sizes the window to 188 by 188 dp and wires the close icon
 * to dismiss().
 */
package com.velvovan.djzx.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.utils.SettingUtil;

public class CustomSignInDialog extends Dialog {
    private String signNumber;

    private Context context;
    private TextView textView;

    public CustomSignInDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomSignInDialog(@NonNull Context context, int themeResId, String signNumber) {
        super(context, themeResId);
        this.context = context;
        this.signNumber = signNumber;
    }

    public CustomSignInDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.dialog_number_days, null);
        setContentView(inflate);
        // Touches outside the window do not dismiss it, so the close icon is the on-screen way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The size is set on the window's attributes after setContentView and applied with
        // setAttributes. SettingUtil.dip2px converts the 188 dp to pixels for both height and
        // width, giving a square window.
        attributes.height = SettingUtil.dip2px(context, 188);
        attributes.width = SettingUtil.dip2px(context, 188);
        window.setAttributes(attributes);
        textView = (TextView) inflate.findViewById(R.id.tv_number);
        textView.setText(signNumber);
        //点击取消
        inflate.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏dialog
                dismiss();
            }
        });
    }


}
