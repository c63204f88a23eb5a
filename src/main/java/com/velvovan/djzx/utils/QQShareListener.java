/*
 * Turns the three share callback outcomes, cancel, error and complete, into one short toast each,
 * using string resources and the context given at construction. The error details and the response
 * object are not inspected.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.widget.Toast;

import com.velvovan.djzx.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareListener implements IUiListener {

    private Context mContext;

    public QQShareListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCancel() {
        Toast.makeText(mContext, R.string.qq_share_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(mContext, R.string.qq_share_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(mContext, R.string.qq_share_complete, Toast.LENGTH_SHORT).show();
    }

}
