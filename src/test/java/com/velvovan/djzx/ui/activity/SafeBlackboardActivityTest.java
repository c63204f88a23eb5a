/*
 * Checks that the safety bulletin list and the legal classroom list each show a known article with
 * its subtitle and open it in a web page titled 详情页, at an address ending in the article's id.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvovan.djzx.ui.fragment.HeadlineFragmentTwoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 安全小黑板 and 法律小课堂: lists whose items open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SafeBlackboardActivityTest {

    /** Waits for the row, clicks it and answers the page url opened. */
    static String openedPage(Activity a, String title, String subtitle) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        Wait.until(() -> row(list, title) != null);
        assertTrue(Ui.texts(row(list, title)).contains(subtitle));
        row(list, title).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        // Every article opens with the title 详情页, and only the address differs between callers.
        assertEquals("详情页", started.getStringExtra(WebViewActivity.WEB_TITLE));
        return started.getStringExtra(WebViewActivity.WEB_URL);
    }

    @Test
    public void bulletinsOpenTheirPages() {
        SafeBlackboardActivity a = Robolectric.buildActivity(SafeBlackboardActivity.class).setup().get();
        // Only the end of the address is checked, so the server part before /api can vary.
        assertTrue(openedPage(a, "有限空间作业安全须知", "先通风、再检测、后作业").endsWith("/api/safetyblackboard.html?id=sb02"));
    }

    @Test
    public void legalClassroomArticlesOpenTheirPages() {
        LegalClassroomActivity a = Robolectric.buildActivity(LegalClassroomActivity.class).setup().get();
        // The same helper serves the legal classroom, whose articles use the lawdetail page.
        assertTrue(openedPage(a, "加班费怎么算", "工作日、休息日与法定节假日").endsWith("/api/lawdetail.html?id=lc02"));
    }
}
