/*
 * Exposes three methods to page scripts in a WebView: open the points screen, show a notice and
 * open the member info screen, and return the completion flag stored for the user. Each method
 * uses the context passed to the constructor to start activities or read local data.
 */
package com.velvovan.djzx.ui.wight;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.MyIntegralActivity;
import com.velvovan.djzx.ui.activity.UserInfoActivity;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;

/**
 * js 与 java 交互
 */
public class JavaScriptInterface {
    private Context mContext;

    public JavaScriptInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void jump() {
        // 跳转到我的积分页面
        Intent intent = new Intent(mContext, MyIntegralActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpUserInfo(){
        //完善会员信息
        MyToast.show(mContext,mContext.getString(R.string.userInfo_is_complete));
        // The toast is shown before the member info screen opens, so the message appears as the
        // new screen starts.
        UserInfoActivity.actionActivity(mContext);
    }
    @JavascriptInterface
    public String getIsComplete(){
        // The stored value goes back to the calling script as a string, exactly as UserLocalData
        // returns it.
        return UserLocalData.getIsComplete(mContext);
    }
}
