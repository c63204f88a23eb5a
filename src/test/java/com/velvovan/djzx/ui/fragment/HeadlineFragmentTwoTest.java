package com.velvovan.djzx.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.utils.UpdateSomeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HeadlineFragmentTwoTest {

    /** The row of the list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String readCount(View row) {
        return ((TextView) row.findViewById(R.id.reading_num)).getText().toString();
    }

    /** Starts the app once so that it stores the server's read-count flag ("1": counts shown). */
    public static void readCountsShown() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> "1".equals(UpdateSomeState.isShow()));
    }

    private static HeadlineFragmentTwo headlineTab(MainActivity a) {
        Ui.click(a, R.id.headline);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadlineFragmentTwo) {
                return (HeadlineFragmentTwo) f;
            }
        }
        throw new AssertionError("no 工头条 tab");
    }

    private static RecyclerView list(HeadlineFragmentTwo tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
    }

    private static Intent clickAndGetStarted(MainActivity a, View view) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        view.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void newsListPagesToItsEndAndAnItemOpensItsDetail() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(headlineTab(a));
        Wait.until(() -> row(list, "市总工会召开年度工作会议") != null);
        assertTrue(Ui.texts(row(list, "市总工会召开年度工作会议")).contains("2024-05-08"));
        // the 11th item and on come with the next page, then the list ends
        Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Ui.texts(list).contains("没有更多数据了");
        });
        View last = row(list, "职工文艺汇演报名开始");
        Intent started = clickAndGetStarted(a, last);
        assertEquals(BannerInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("INFORMATION", started.getStringExtra(BannerInfoActivity.INFO_TYPE));
        assertEquals("gtt14", started.getStringExtra(BannerInfoActivity.INFO_ID));
    }

    @Test
    public void readingAnItemCountsTheRead() {
        readCountsShown();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeadlineFragmentTwo tab = headlineTab(a);
        Wait.until(() -> row(list(tab), "职工书屋新书上架") != null);
        int before = Integer.parseInt(readCount(row(list(tab), "职工书屋新书上架")));
        Intent started = clickAndGetStarted(a, row(list(tab), "职工书屋新书上架"));
        BannerInfoActivity detail = Robolectric.buildActivity(BannerInfoActivity.class, started).setup().get();
        Wait.until(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        tab.onRefresh();
        Wait.until(() -> readCount(row(list(tab), "职工书屋新书上架")).equals(String.valueOf(before + 1)));
        assertEquals(String.valueOf(before + 1), readCount(row(list(tab), "职工书屋新书上架")));
    }

    @Test
    public void bannerShowsItsTitleAndOpensItsDetail() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(headlineTab(a));
        Wait.until(() -> Ui.texts(list).contains("工会新闻早知道"));
        ViewPager pages = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        Intent started = clickAndGetStarted(a, pages.getChildAt(0));
        assertEquals("BANNER", started.getStringExtra(BannerInfoActivity.INFO_TYPE));
        assertEquals("5e4d3c2b1a0f49e8d7c6b5a493827160", started.getStringExtra(BannerInfoActivity.INFO_ID));
        // an activity banner (state "1") opens its banner detail too
        started = clickAndGetStarted(a, pages.getChildAt(1));
        assertEquals(BannerInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b2c3d4e5f6a7481930a4b5c6d7e8f901", started.getStringExtra(BannerInfoActivity.INFO_ID));
    }
}
