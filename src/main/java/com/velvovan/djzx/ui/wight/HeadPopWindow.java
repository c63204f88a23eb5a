/*
 * Popup built from pop_head with three buttons. All three report to the one listener the caller
 * passes, which tells them apart by view id.
 */
package com.velvovan.djzx.ui.wight;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvovan.djzx.R;

/**
 * 更换头像的底部弹窗：拍照、相册、取消，点击都交给传入的监听
 */
public class HeadPopWindow extends PopupWindow {

    public HeadPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated without a parent, so the width and height are set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_head, null);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable, so taps outside the content dismiss the popup; the
        // background is half-transparent black.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
