/*
 * Checks that WebViewActivity and WebViewFragment show the given title and load the given URL with
 * mixed content never allowed. It also checks that the JavaScript bridge registered as "android"
 * on the points-mall page starts the points and profile screens. open() launches through
 * runActivity with the application context, then builds the activity from the captured intent.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.fragment.WebViewFragment;
import com.velvovan.djzx.ui.wight.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The test expects this id to be appended to page URLs. The fragment test needs it to be the
     * id of the account it logs in as.
     */
    private static final String MEMBER_ID = "0d2e4a6c8b1f4e3a9c5b7d1e2f3a4b5c";

    /** Opens the page from the application context, as some callers do. */
    private static WebViewActivity open(String title, String url) {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity.runActivity(app, title, url);
        // runActivity only asks for a start. The intent it produced is taken from the
        // application's shadow and used to build the activity for real.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        WebViewActivity a = open("我的提问", Apis.myQuestion + MEMBER_ID);
        assertEquals("我的提问", ((TextView) a.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(Apis.myQuestion + MEMBER_ID, shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The WebView is set never to load http content inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) a.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }

    @Test
    public void pointsMallPageOpensPointsAndProfile() {
        Ui.login("13800000002", "admin1234");
        WebViewActivity a = open("积分商城", Apis.ip + "sun-action1.html?memberId=" + MEMBER_ID);
        // The bridge object is fetched by the name it was registered under, and its methods are
        // called directly, as the page's script would call them.
        JavaScriptInterface page = (JavaScriptInterface) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("android");
        assertEquals("1", page.getIsComplete());
        page.jump();
        // jump starts the points screen, and Ui.started reports the class that was started.
        assertEquals(MyIntegralActivity.class.getName(), Ui.started(a));
        page.jumpUserInfo();
        // jumpUserInfo shows the profile-completion toast before it starts the profile screen.
        assertEquals(a.getString(R.string.userInfo_is_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoActivity.class.getName(), Ui.started(a));
    }

    @Test
    public void webViewFragmentLoadsItsUrlForTheMember() {
        Ui.login("13800000002", "admin1234");
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        // The fragment reads its base URL from the FRAGMENT_WEB_URL argument, and the assertion
        // below expects the member id added to it.
        args.putString("FRAGMENT_WEB_URL", Apis.myQuestion);
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = (WebView) fragment.getView().findViewById(R.id.web_view);
        assertEquals(Apis.myQuestion + MEMBER_ID, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
