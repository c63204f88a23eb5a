/*
 * Opens BannerInfoActivity through its static runActivity launcher and checks the HTML it loads
 * into the WebView for each detail type: BANNER, INFORMATION, EXAMPLE_INFO and QUESTION. open
 * reads back the intent the launcher started from the application and builds the activity from it,
 * so the type and id extras are the ones runActivity sets. detail then waits for the page's
 * loadDataWithBaseURL call and returns the data it loaded.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerInfoActivityTest {

    /** Opens the detail as its callers do. */
    private static BannerInfoActivity open(String type, String id) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the intent started from the application instead of launching it, so
        // getNextStartedActivity reads it back.
        BannerInfoActivity.runActivity(app, type, id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BannerInfoActivity a = Robolectric.buildActivity(BannerInfoActivity.class, intent).setup().get();
        assertEquals("详情页", ((TextView) a.findViewById(R.id.title_toolbar)).getText().toString());
        return a;
    }

    /** Opens the detail and answers the page it shows. */
    private static String detail(String type, String id) {
        ShadowWebView web = shadowOf((android.webkit.WebView) open(type, id).findViewById(R.id.web_view));
        // Content arrives only after the server answers, and the recorded load stays null until
        // then.
        Wait.until(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    private static void assertShows(String page, String... texts) {
        for (String text : texts) {
            // The whole page is the failure message, so a missing text shows what was loaded.
            assertTrue(page, page.contains(text));
        }
    }

    @Test
    public void eachKindOfDetailShowsItsTitleTimeAndContent() {
        assertShows(detail("BANNER", "5e4d3c2b1a0f49e8d7c6b5a493827160"), "工会新闻早知道", "2024-05-01 08:00:00", "每日推送工会新闻与政策解读");
        assertShows(detail("INFORMATION", "8b0d1c2e3f4a4b5c9d6e7f8091a2b3c4"), "港城职工技能大赛开赛", "2024-05-05 14:00:00", "本届大赛设焊工");
        assertShows(detail("EXAMPLE_INFO", "ex03"), "刘强：数控加工的技术能手", "全市数控技能大赛");
        assertShows(detail("QUESTION", "q02"), "积分可以用来做什么？", "积分可在积分商城兑换商品");
    }

    @Test
    public void aDetailTheServerDoesNotKnowSaysThePageIsEmpty() {
        BannerInfoActivity a = open("BANNER", "no-such-banner");
        // For an unknown id the empty-page text appears in the view tree, and nothing is ever
        // loaded into the WebView.
        Wait.until(() -> Ui.texts(a.getWindow().getDecorView()).contains("本页面暂无内容"));
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("本页面暂无内容"));
        assertNull(shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL());
    }
}
