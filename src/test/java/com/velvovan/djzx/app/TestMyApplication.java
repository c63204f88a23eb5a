package com.velvovan.djzx.app;

import stubserver.StubServer;

/**
 * The app as the tests run it (robolectric.properties names it): the stand-in server is up and the
 * address settings point at it before any app class reads them.
 */
public class TestMyApplication extends MyApplication {
    static {
        StubServer.start();
    }
}
