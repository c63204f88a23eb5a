/*
 * Opens the new horizon screen and checks that its category tabs appear in order, that each tab's
 * list shows only its own items or the empty text, and that an item opens a detail web page. The
 * tabs and page helpers are public so that other tests can read the same views.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewHorizonActivityTest {

    /** The tab titles, once the server's categories have come. */
    public static String tabs(Activity a) {
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        Wait.until(() -> tabs.getTabCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }

    /** The list of tab i. */
    public static RecyclerView page(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        // Takes the fragment the adapter returns for position i. Its getView is null until that
        // fragment's view is created, and this line then throws.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void categoryTabsListTheirItemsAndAnItemOpensItsPage() {
        NewHorizonActivity a = Robolectric.buildActivity(NewHorizonActivity.class).setup().get();
        assertEquals("劳模工匠,政策法规,职工文化", tabs(a));
        // The third category has no items, so its list shows the empty text.
        Wait.until(() -> row(page(a, 0), "劳模工匠风采录") != null && row(page(a, 1), "新修订劳动法规解读") != null
                && Ui.texts(page(a, 2)).contains("暂无数据"));
        assertFalse(Ui.texts(page(a, 0)).contains("新修订劳动法规解读"));
        row(page(a, 0), "劳模工匠风采录").performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("详情页", started.getStringExtra(WebViewActivity.WEB_TITLE));
        assertEquals("http://www.union-info.example/xsj/1.html", started.getStringExtra(WebViewActivity.WEB_URL));
    }
}
