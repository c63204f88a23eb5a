/*
 * Shows a confirm/cancel dialog inflated from dialog_custom. A caller passes the content and,
 * optionally, a listener through a constructor, then chains the setters, then shows the dialog.
 * onCreate runs initView once, which copies the stored values into the views. Setter calls made
 * after the dialog has been created are therefore not shown. The dialog ignores back presses and
 * outside taps, so it closes only through its two buttons.
 */
package com.velvovan.djzx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvovan.djzx.R;

/**
 * 自定义dialog
 * <p>
 * String content     弹框内容
 * String title       弹框标题  调用setTitle(title)方法设置
 * String positiveName   确定按钮文字
 * int positiveColor   确定按钮文字颜色
 * String negativeName   取消按钮文字
 * 调用setOneButton（true） 则取消按钮消失
 * 调用setTitleShow(true)  则标题消失
 * boolean flag   是否只显示一个按钮
 * OnCloseListener listener   按钮监听
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private TextView contentTxt, titleTxt, submitTxt, cancelTxt;
    private String title, positiveName, negativeName, content;
    private int positiveColor;
    /**
     * flag hides the cancel button and its divider. flagTitle hides the title.
     */
    private boolean flag, flagTitle;
    private View line;
    private Context mContext;

    /**
     * Only the four-argument constructor assigns this. Otherwise button clicks just dismiss the
     * dialog.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CustomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Forwards the cancel settings to Dialog, but onCreate later calls setCancelable(false), which
     * overrides the cancelable value passed here.
     */
    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. It only stores text for
     * titleTxt, and that text is applied in initView.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CustomDialog setPositiveButtonColor(int color) {
        this.positiveColor = color;
        return this;
    }

    public CustomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CustomDialog setOneButton(boolean flag) {
        this.flag = flag;
        return this;
    }

    public CustomDialog setTitleShow(boolean flagTitle) {
        this.flagTitle = flagTitle;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        // Without these two calls, back or outside taps would dismiss the dialog without notifying
        // the listener.
        setCancelable(false);
        initView();
    }

    private void initView() {

        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        line = findViewById(R.id.v_line);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // Content is null when the one-argument constructor is used, and TextView shows null as
        // empty text.
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        // A color of 0 is read as "not set", so a fully transparent color cannot be applied and
        // the layout's color stays.
        if (positiveColor != 0) {
            submitTxt.setTextColor(positiveColor);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (flag) {
            line.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
        }
        if (flagTitle) {
            titleTxt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The listener runs before dismiss, so it still sees the dialog while it is
                // showing.
                if (listener != null) listener.onClick(this, true);
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null) listener.onClick(this, false);
                dismiss();
                break;
            default:
                break;
        }
    }


}
