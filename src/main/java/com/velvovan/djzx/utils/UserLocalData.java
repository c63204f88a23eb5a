/*
 * Stores and reads the signed-in user's profile as string entries in the PreferenceUtils file, so
 * PreferenceUtils.init must have run before any call. putUser and putMemberInfo write two groups
 * of keys, and cleanUser overwrites all thirteen with empty strings. Each getter maps both a
 * missing and an empty entry to null, so a cleared field reads the same as one never written. The
 * Context parameters are accepted but not used.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.text.TextUtils;

public class UserLocalData {

    /**
     * SharedPreferences可以保存简单数据，比如配置信息等
     * 用户信息
     *
     * @param context      上下文
     * @param userName     用户名
     * @param userPsd      用户密码
     * @param memberId     用户id
     * @param flag         flag
     * @param status       状态
     * @param nickname     昵称
     * @param isModleWorker 劳模?
     * @param createTime   创建时间
     */
    public static void putUser(Context context, String userName, String userPsd, String memberId, String flag, String status, String nickname, String isModleWorker, String createTime) {
        // These keys must match the ones read by the getters and cleared by cleanUser, for example
        // isModelWorker in all three places.
        PreferenceUtils.putString("user_name", userName);
        PreferenceUtils.putString("user_psd", userPsd);
        PreferenceUtils.putString("member_id", memberId);
        PreferenceUtils.putString("flag", flag);
        PreferenceUtils.putString("user_status", status);
        PreferenceUtils.putString("nick_name", nickname);
        PreferenceUtils.putString("isModelWorker", isModleWorker);
        PreferenceUtils.putString("create_time", createTime);
    }

    /**
     * Writes the second group of five keys on its own, so these details can be updated without
     * rewriting the login fields.
     */
    public static void putMemberInfo(Context context, String umname, String umsex, String workunit, String address, String iscomplete) {
        PreferenceUtils.putString("um_name", umname);
        PreferenceUtils.putString("um_sex", umsex);
        PreferenceUtils.putString("work_unit", workunit);
        PreferenceUtils.putString("address_name", address);
        PreferenceUtils.putString("is_complete", iscomplete);
    }

    public static void cleanUser(Context context) {
        // Values are set to empty strings rather than removed; the getters treat an empty string
        // as absent, so afterwards they return null, just as before anything was stored.
        PreferenceUtils.putString("user_name", "");
        PreferenceUtils.putString("user_psd", "");
        PreferenceUtils.putString("member_id", "");
        PreferenceUtils.putString("flag", "");
        PreferenceUtils.putString("user_status", "");
        PreferenceUtils.putString("nick_name", "");
        PreferenceUtils.putString("isModelWorker", "");
        PreferenceUtils.putString("create_time", "");
        PreferenceUtils.putString("um_name", "");
        PreferenceUtils.putString("um_sex", "");
        PreferenceUtils.putString("work_unit", "");
        PreferenceUtils.putString("address_name", "");
        // is_complete belongs to the putMemberInfo group; after clearing, getIsComplete returns
        // null until putMemberInfo runs again.
        PreferenceUtils.putString("is_complete", "");

    }

    public static String getUserName(Context context) {
        String result = PreferenceUtils.getString("user_name");
        // TextUtils.isEmpty already covers both null and empty text, and either case returns null.
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getUserPsd(Context context) {
        String result = PreferenceUtils.getString("user_psd");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getMemberId(Context context) {
        String result = PreferenceUtils.getString("member_id");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getFlag(Context context) {
        String result = PreferenceUtils.getString("flag");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getUserStatus(Context context) {
        String result = PreferenceUtils.getString("user_status");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getNickName(Context context) {
        String result = PreferenceUtils.getString("nick_name");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getIsModelWorker(Context context) {
        String result = PreferenceUtils.getString("isModelWorker");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getCreateTime(Context context) {
        String result = PreferenceUtils.getString("create_time");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getUmName(Context context) {
        String result = PreferenceUtils.getString("um_name");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getUmSex(Context context) {
        String result = PreferenceUtils.getString("um_sex");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getWorkUnit(Context context) {
        String result = PreferenceUtils.getString("work_unit");
        if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
            return result;
        } else return null;
    }

    public static String getAddressName(Context context) {
        String result = PreferenceUtils.getString("address_name");
        // This shorter check gives the same result as the longer one in the other getters: null
        // for a missing or empty entry.
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else return null;
    }

    public static String getIsComplete(Context context) {
        String result = PreferenceUtils.getString("is_complete");
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else return null;
    }
}
