package com.velvovan.djzx.app;

import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startedApplicationKeepsAndClearsTheUser() {
        android.app.Application app = MyApplication.getContext();
        UserLocalData.putUser(app, "13800000000", "secret", "42", "1", "0", "nick", "0", "2026-01-01");
        assertEquals("42", UserLocalData.getMemberId(app));
        assertEquals("nick", UserLocalData.getNickName(app));
        UserLocalData.cleanUser(app);
        assertNull(UserLocalData.getMemberId(app));
    }
}
