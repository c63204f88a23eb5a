// Stand-in for Android-PickerView 3.x's CustomListener: receives the custom layout given to
// TimePickerView.Builder.setLayoutRes, once, when the picker is built.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
