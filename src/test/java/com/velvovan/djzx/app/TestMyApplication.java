package com.velvovan.djzx.app;

import com.velvovan.djzx.utils.PreferenceUtils;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The app as the tests run it (robolectric.properties names it): the stand-in server is up and the
 * address settings point at it before any app class reads them. Each test's app starts with its own
 * preferences: PreferenceUtils keeps the first app's in a static, which Robolectric does not reset.
 */
public class TestMyApplication extends MyApplication {
    static {
        // Runs when the class loads, so the server is up before onCreate or any app code.
        StubServer.start();
    }

    @Override
    public void onCreate() {
        try {
            // The field must stay named "sp", or every test fails here. Clearing it before
            // super.onCreate makes this app's preferences load fresh.
            Field sp = PreferenceUtils.class.getDeclaredField("sp");
            sp.setAccessible(true);
            sp.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
