/*
 * Checks the tab titles on the example screen, then checks that tapping a listed example opens
 * BannerInfoActivity with the EXAMPLE_INFO type and that example's id. The tab, page and row
 * lookups come from NewHorizonActivityTest and HeadlineFragmentTwoTest.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;

import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvovan.djzx.ui.activity.NewHorizonActivityTest.page;
import static com.velvovan.djzx.ui.activity.NewHorizonActivityTest.tabs;
import static com.velvovan.djzx.ui.fragment.HeadlineFragmentTwoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodExampleActivityTest {

    @Test
    public void exampleTypeTabsListTheirExamplesAndAnExampleOpensItsDetail() {
        GoodExampleActivity a = Robolectric.buildActivity(GoodExampleActivity.class).setup().get();
        assertEquals("劳模风采,工匠之星,最美职工", tabs(a));
        // Page 1 fills from the server after setup, so the test waits for both expected rows. A
        // title from another example type must be absent, which shows the page lists only its own
        // type.
        Wait.until(() -> row(page(a, 1), "刘强：数控加工的技术能手") != null && row(page(a, 1), "周敏：焊花里的匠心") != null);
        assertFalse(Ui.texts(page(a, 1)).contains("王建华：三十年扎根一线的钳工"));
        row(page(a, 1), "刘强：数控加工的技术能手").performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BannerInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("EXAMPLE_INFO", started.getStringExtra(BannerInfoActivity.INFO_TYPE));
        assertEquals("ex03", started.getStringExtra(BannerInfoActivity.INFO_ID));
    }
}
