/*
 * Builds ContactUsActivity and checks that it shows its title and phone text. It also checks that
 * tapping the phone row starts an ACTION_DIAL intent whose tel: URI carries the same number.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void contactUsOffersThePhoneToDial() {
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        List<String> shown = Ui.texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("联系我们") && shown.contains("请点击拨打咨询电话\n0000-00000000"));
        a.findViewById(R.id.poor_help_ll).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission and places no call.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }
}
