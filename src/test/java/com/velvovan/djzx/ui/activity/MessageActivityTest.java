/*
 * Opens the message screen and checks that its notices list starts with the newest notice and that
 * older notices are paged in further down.
 */
package com.velvovan.djzx.ui.activity;

import android.view.View;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageActivityTest {

    @Test
    public void noticesArePagedNewestFirst() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View list = a.findViewById(R.id.recycler_view);
        // the oldest two notices are on the second page
        Wait.until(() -> Ui.texts(list).contains("关于开展职工技能大赛的通知"));
        // Ui.texts is read once, so both checks below see the same snapshot of the list.
        List<String> shown = Ui.texts(list);
        assertEquals(Arrays.asList("新版本上线说明", "06-12 09:11", "新版本上线说明，详情请关注工会通知。"), shown.subList(0, 3));
        // Each notice adds three texts, so index 11 * 3 = 33 puts this notice twelfth, after
        // eleven others.
        assertEquals(11 * 3, shown.indexOf("关于开展职工技能大赛的通知"));
    }
}
