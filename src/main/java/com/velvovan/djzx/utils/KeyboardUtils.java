/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager from the given view's
 * context. Each method does nothing when that service is unavailable.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *输入键盘控制
 */
public class KeyboardUtils {



    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first, because the input method shows the keyboard for the
            // focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }


    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the window token, so it works whichever view in that window holds focus.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    public static void toggleSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggling acts on the current input method, so v serves only to reach the service.
            imm.toggleSoftInput(0, 0);
        }
    }

}
