package com.velvovan.djzx.utils;

import android.content.Context;

import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdateSomeStateTest {

    @Test
    public void loginReplyIsStoredAsTheLocalUser() {
        Context context = MyApplication.getContext();
        LoginBean bean = GsonUtil.processJSON("{\"code\":\"000000\",\"responsebody\":{\"memberId\":\"m1\",\"flag\":\"0\","
                + "\"status\":\"2\",\"nickname\":\"小王\",\"avatarphoto\":\"/a.png\",\"ismodelworker\":\"1\","
                + "\"createtime\":\"2024-05-01\",\"umName\":\"王五\",\"umSex\":\"1\",\"workunit\":\"港务\","
                + "\"addressName\":\"杨舍镇\",\"iscomplete\":\"1\"}}", LoginBean.class);

        UpdateSomeState.updateUserInfo(context, bean, "13800000000", "abc123");

        assertEquals("13800000000", UserLocalData.getUserName(context));
        assertEquals("abc123", UserLocalData.getUserPsd(context));
        assertEquals("m1", UserLocalData.getMemberId(context));
        assertEquals("2", UserLocalData.getUserStatus(context));
        assertEquals("1", UserLocalData.getIsModelWorker(context));
        assertEquals("男", UserLocalData.getUmSex(context));
        assertEquals("杨舍镇", UserLocalData.getAddressName(context));
        assertEquals("1", UserLocalData.getIsComplete(context));
    }
}
