/*
 * Exercises MainActivity's bottom tabs, back-key prompt, start-up password check and permission
 * result. The tall screen qualifier lets the home RecyclerView lay out more rows at once for the
 * text checks. main builds the activity with an "id" extra, and tab reads the ViewPager's current
 * page; every tab check goes through these two. Whether the circle and me tabs open depends on the
 * stored user, so those tests clear it or log in before building the activity.
 */
package com.velvovan.djzx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {

    /**
     * The "id" extra picks the first tab: 0 stays on home, 200 gives 3, 300 gives 1 and 400 gives
     * 4, as theIdExtraOpensItsTab checks.
     */
    private static MainActivity main(int id) {
        Intent intent = new Intent(MyApplication.getContext(), MainActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static int tab(MainActivity a) {
        return ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void homeTabShowsWhatTheServerHas() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The home rows come from the server after setup, so the test waits for them before
        // reading the texts.
        Wait.until(() -> Ui.texts(home).contains("劳模工匠风采录") && Ui.texts(home).contains("市总工会召开年度工作会议"));
        List<String> shown = Ui.texts(home);
        assertTrue(shown.toString(), shown.contains("劳模工匠风采录"));
        assertTrue(shown.toString(), shown.contains("市总工会召开年度工作会议"));
        // 工头条 shows the newest three only
        assertTrue(shown.toString(), !shown.contains("职工疗休养报名开始"));
        // the read-count flag of 新·视界's answer is kept for every list
        assertEquals("1", PreferenceUtils.getString("show_read_num"));
    }

    @Test
    public void loggedOutTheCircleAndMeTabsAskToLogIn() {
        UserLocalData.cleanUser(MyApplication.getContext());
        MainActivity a = main(0);
        click(a, R.id.headline);
        // While logged out, headline and favourable switch to pages 1 and 2. The circle tab leaves
        // the pager on 2 and shows a LoginDialog instead.
        assertEquals(1, tab(a));
        click(a, R.id.favourable);
        assertEquals(2, tab(a));
        click(a, R.id.workmates_circle);
        assertEquals(2, tab(a));
        LoginDialog prompt = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Cancelling keeps the current page. Tapping mine then shows another prompt, and its
        // submit button starts LoginActivity.
        prompt.findViewById(R.id.cancel).performClick();
        click(a, R.id.mine);
        assertEquals(2, tab(a));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void loggedInTheCircleAndMeTabsOpen() {
        // With a user logged in, the circle and me tabs open pages 3 and 4, and main returns to 0.
        Ui.login("13800000001", "demo1234");
        MainActivity a = main(0);
        click(a, R.id.workmates_circle);
        assertEquals(3, tab(a));
        click(a, R.id.mine);
        assertEquals(4, tab(a));
        click(a, R.id.main);
        assertEquals(0, tab(a));
    }

    @Test
    public void theIdExtraOpensItsTab() {
        assertEquals(3, tab(main(200)));
        assertEquals(1, tab(main(300)));
        assertEquals(4, tab(main(400)));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity a = main(0);
        // onKeyDown is called directly. The first back press only shows the dialog, and the
        // activity finishes only after the positive button is clicked.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(a.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aChangedPasswordLogsTheStoredUserOut() {
        // This stores a password the stub server does not hold for this phone, whose login
        // elsewhere uses "demo1234". The start-up check therefore sees a mismatch, shows the toast
        // and clears the stored password.
        UserLocalData.putUser(MyApplication.getContext(), "13800000001", "old12345a", "7c1f3b9a2d4e4f60a8b5c6d7e8f90a1b",
                "0", "2", "张师傅", "1", "");
        main(0);
        Wait.until(() -> "您的密码发生变化,请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您的密码发生变化,请重新登录！", ShadowToast.getTextOfLatestToast());
        assertNull(UserLocalData.getUserPsd(MyApplication.getContext()));
    }

    @Test
    public void anInterruptedLocationRequestLeavesTheHomeScreenAsItIs() {
        MainActivity a = main(0);
        // The request code is taken from the permission request MainActivity made while starting.
        // The empty permission and result arrays stand for an interrupted request, after which the
        // screen must stay on tab 0 and keep running.
        int request = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(request, new String[0], new int[0]);
        assertEquals(0, tab(a));
        assertFalse(a.isFinishing());
    }
}
