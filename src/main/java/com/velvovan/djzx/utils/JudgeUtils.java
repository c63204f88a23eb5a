/*
 * Answers login questions from locally stored credentials. notLogin reports logged-out when the
 * stored password is empty. getStatus returns the stored member status and, unless that status is
 * "2", re-posts the stored user name and password to the login API. A successful response then
 * overwrites the stored status.
 */
package com.velvovan.djzx.utils;

import android.app.Application;
import android.text.TextUtils;

import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class JudgeUtils {

    //是否登录判断
    public static boolean notLogin() {
        Application context = MyApplication.getContext();
        String userPsd = UserLocalData.getUserPsd(context);

        return TextUtils.isEmpty(userPsd);
    }

    //获取 userStatus  通过请求重置本地 userStatus
    public static String getStatus() {
        Application context = MyApplication.getContext();

        //状态本地保存
        String userStatus = UserLocalData.getUserStatus(context);
        // Once "2" is stored, no further network requests are made.
        if ("2".equals(userStatus)) {               //如果是通过的状态就不做修改了
            return userStatus;
        }
        //重新登录以刷新会员状态，结果异步写入本地
        String userName = UserLocalData.getUserName(context);
        String userPsd = UserLocalData.getUserPsd(context);
        // The request runs asynchronously, so the return below reads the status stored before this
        // call, and a refreshed value appears only on a later call.
        OkGo.post(Apis.memberLogin)
                .params("userName", userName)
                .params("passWord", userPsd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LoginBean loginBean = GsonUtil.processJSON(body, LoginBean.class);
                        // The status is written only when the response code equals CODE_0. Other
                        // codes leave the stored value unchanged, and this callback handles
                        // nothing but onSuccess.
                        if (Constants.CODE_0.equals(loginBean.getCode())) {
                            LoginBean.Login login = loginBean.getResponsebody();
                            String status = login.getStatus();
                            PreferenceUtils.putString(Constants.USER_STATUS, status);
                        }
                    }
                });
        return UserLocalData.getUserStatus(context);
    }


}
