/*
 * Keeps the show_read_num flag and the signed-in user's locally stored data up to date.
 * updateStatus fetches the flag from the server asynchronously and stores it, isShow reads it back
 * and testState flips it. updateUserInfo copies a login response into preferences through
 * UserLocalData and caches the avatar image. All of this relies on PreferenceUtils having been
 * initialised.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateSomeState {
    public static String isShow() {
        // Returns null until a value has been stored.
        return PreferenceUtils.getString("show_read_num");
    }

    /**
     * 更新登录用户信息
     *
     * @param context  context
     * @param bean     bean
     * @param userName userName
     * @param userPsd  userPsd
     */
    public static void updateUserInfo(Context context, LoginBean bean, String userName, String userPsd) {

        // The context argument is not read; the application context from MyApplication is used for
        // storage, caching and image loading.
        Context mContext = MyApplication.getContext();
        final ACache cache = ACache.get(mContext);
        LoginBean.Login responsebody = bean.getResponsebody();
        //设置用户信息
        UserLocalData.putUser(mContext, userName, userPsd, responsebody.getMemberId(), responsebody.getFlag(), responsebody.getStatus(), responsebody.getNickname(),
                responsebody.getIsmodleworker(), responsebody.getCreatetime());
        UserLocalData.putMemberInfo(mContext, responsebody.getUmName(), responsebody.getUmSex(), responsebody.getWorkunit(), responsebody.getAddressName(), responsebody.getIscomplete());

        //缓存用户头像，保存一周（秒）
        String url = Apis.picIp + responsebody.getAvatarphoto();
        // The avatar loads asynchronously, so the profile fields above are already stored while
        // the image may arrive later or not at all; 604800 seconds is seven days.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        cache.put(CacheConsts.HEAD_IMG, resource, 604800);
                        cache.put(CacheConsts.HEAD_IMG_BYTE, resource, 604800);
                    }
                });

    }

    public static void updateStatus() {
        OkGo.post(Apis.syxsjList)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The flag is replaced only on success; on error the value stored before
                        // is kept.
                        InformationBean bean = GsonUtil.processJSON(s, InformationBean.class);
                        PreferenceUtils.putString("show_read_num", bean.status);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    public static void testState() {
        // Any value other than "1", including null, becomes "1", and "1" becomes "0".
        if ("1".equals(isShow())) {
            PreferenceUtils.putString("show_read_num", "0");
        } else {
            PreferenceUtils.putString("show_read_num", "1");
        }
    }
}
