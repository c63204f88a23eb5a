/*
 * Opens the event check-in screen and checks its title, its list rows and the toast that a sign-in
 * click gives.
 */
package com.velvovan.djzx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Test
    public void checkInScreenShowsItsListAndSignsIn() {
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // Waits for the first row's text before the title and rows are checked.
        Wait.until(() -> Ui.texts(list).contains("0---"));
        assertEquals("活动签到", ((TextView) a.findViewById(R.id.title_toolbar)).getText().toString());
        // The list's texts are the failure message, so a miss shows what the rows held.
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("0---") && Ui.texts(list).contains("1---"));
        // The sign-in click is expected to toast 签到.
        assertEquals("签到", Ui.toastOnClick(a, R.id.sign_in_tv));
    }
}
