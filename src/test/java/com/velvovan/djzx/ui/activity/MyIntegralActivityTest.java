/*
 * Robolectric tests of the points screen: they sign members in or out, drive the task rows through
 * their go buttons, and check the points, streak, dialogs and the intents that rows and links
 * start. myPoints builds the screen and waits for its list, and go reaches a task row's button by
 * adapter position, so each test sets up the login first and then reads or clicks rows. Later
 * screens are built from the intents that were started, and they share the stored login.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.wight.CustomSignInDialog;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.type;
import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static com.velvovan.djzx.ui.activity.TrainingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的积分: balance, streak, daily sign-in, the task links and pages, and the points history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyIntegralActivityTest {

    /**
     * Builds and starts the screen, then waits for the header's points view and the sign-in task
     * row, so callers read a loaded list.
     */
    static MyIntegralActivity myPoints() {
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        Wait.until(() -> a.findViewById(R.id.integral_tv) != null && row(a.findViewById(R.id.recycler_view), "签到") != null);
        return a;
    }

    private static String text(MyIntegralActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The go button of the task row at the position (after the header). */
    static TextView go(MyIntegralActivity a, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // Position 0 is the header, so task n is at adapter position n + 1.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws.
        return (TextView) list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(R.id.go_tv);
    }

    @Test
    public void memberSignsInOnceAndThePointsAndStreakGrow() {
        // The assertions below expect this member to begin with no points and no streak.
        registered("13716000001");
        MyIntegralActivity a = myPoints();
        assertEquals("0", text(a, R.id.integral_tv));
        assertEquals("连续签到：0天", text(a, R.id.sign_day_tv));
        assertEquals("签到", go(a, 0).getText().toString());

        go(a, 0).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CustomSignInDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomSignInDialog);
        // The sign-in dialog shows the points earned, here 1, and the row then turns done and
        // disabled.
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_number)).getText().toString());
        assertEquals("已完成", go(a, 0).getText().toString());
        assertFalse(go(a, 0).isEnabled());
        // a pull shows the day's point and streak, and the row stays signed in
        a.onRefresh();
        Wait.until(() -> text(a, R.id.integral_tv).equals("1"));
        assertEquals("连续签到：1天", text(a, R.id.sign_day_tv));
        Wait.until(() -> go(a, 0).getText().toString().equals("已完成"));
        assertEquals("已完成", go(a, 0).getText().toString());
        assertFalse(go(a, 0).isEnabled());

        // opened again the same day: signed in already; the history lists the point
        MyIntegralActivity again = myPoints();
        Wait.until(() -> go(again, 0).getText().toString().equals("已完成"));
        assertEquals("已完成", go(again, 0).getText().toString());
        again.findViewById(R.id.integral_history_tv).performClick();
        // The history screen is built from the intent the link started, so it gets the extras the
        // link put in.
        IntegralRecordActivity record = Robolectric.buildActivity(IntegralRecordActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Runs the main looper tasks due within 100 ms before waiting for the history row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> row(record.getWindow().getDecorView(), "+1") != null);
        assertTrue(Ui.texts(row(record.getWindow().getDecorView(), "+1")).contains("签到"));
    }

    @Test
    public void signingInWithoutLoginAsksToLogIn() {
        // Clearing the stored user makes the screen act as logged out.
        UserLocalData.cleanUser(MyApplication.getContext());
        MyIntegralActivity a = myPoints();
        assertEquals("0", text(a, R.id.integral_tv));
        go(a, 0).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // The row keeps its label, so no sign-in happened.
        assertEquals("签到", go(a, 0).getText().toString());
    }

    @Test
    public void tasksRulesAndMallOpenTheirPages() {
        Ui.login("13800000002", "admin1234");
        MyIntegralActivity a = myPoints();
        go(a, 1).performClick();
        assertEquals(WorkForumActivity.class.getName(), Ui.started(a));
        // Row 6, the last of the seven tasks, opens the home screen with an id extra of 300. The
        // default of 0 would show a missing extra.
        go(a, 6).performClick();
        Intent headlines = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), headlines.getComponent().getClassName());
        assertEquals(300, headlines.getIntExtra("id", 0));
        a.findViewById(R.id.integral_rule_tv).performClick();
        assertEquals(Apis.shopRule, shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.WEB_URL));
        click(a, R.id.title_others);
        // The mall page address is Apis.ip plus the page name and a memberId parameter, the same
        // id that the order address in the history test carries.
        assertEquals(Apis.ip + "sun-action1.html?memberId=0d2e4a6c8b1f4e3a9c5b7d1e2f3a4b5c",
                shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void pointsHistoryShowsObtainedAndUsedPoints() {
        Ui.login("13800000002", "admin1234");
        IntegralRecordActivity a = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        // Runs the main looper tasks due within 100 ms before waiting for the two rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> row(a.getWindow().getDecorView(), "优秀会员奖励") != null && row(a.getWindow().getDecorView(), "雨伞") != null);
        assertTrue(Ui.texts(a.findViewById(R.id.tab_layout)).containsAll(java.util.Arrays.asList("积分获取", "积分使用")));
        assertTrue(Ui.texts(row(a.getWindow().getDecorView(), "优秀会员奖励")).contains("+50"));
        assertTrue(Ui.texts(row(a.getWindow().getDecorView(), "积分商城兑换")).contains("-50"));
        assertTrue(Ui.texts(row(a.getWindow().getDecorView(), "雨伞")).contains("50积分"));
        // Tapping a used-points row opens its order page: Apis.shopPayDetail, the member id, then
        // the &id= and &oId= parameters, here cm02 and od02.
        Intent order = tapRow(a, a.getWindow().getDecorView(), "雨伞");
        assertEquals(Apis.shopPayDetail + "0d2e4a6c8b1f4e3a9c5b7d1e2f3a4b5c&id=cm02&oId=od02", order.getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void afterAPullOnlyTheTaskDoneTodayShowsDone() {
        registered("13716000003");
        // Liking a post in the photo circle (classification "2") is the task this test expects to
        // show as done.
        OnLineShowActivity photos = Robolectric.buildActivity(OnLineShowActivity.class, new Intent(MyApplication.getContext(), OnLineShowActivity.class)
                .putExtra(OnLineShowActivity.CLASSIFICATION_TITLE, "摄影圈").putExtra(OnLineShowActivity.CLASSIFICATION, "2")).setup().get();
        Wait.until(() -> row(photos.getWindow().getDecorView(), "周末在江边拍的日落，分享给工友们。") != null);
        row(photos.getWindow().getDecorView(), "周末在江边拍的日落，分享给工友们。").findViewById(R.id.thumbs_up_img).performClick();
        Wait.until(() -> "点赞成功+1积分".equals(ShadowToast.getTextOfLatestToast()));
        MyIntegralActivity a = myPoints();
        // Row 4, the fifth task, is the one completed by the like.
        Wait.until(() -> go(a, 4).getText().toString().equals("已完成"));
        // a pull binds the rows again, on views the rows showed before
        SwipeRefreshLayout pull = (SwipeRefreshLayout) a.findViewById(R.id.refreshLayout);
        // Refreshing is set first so that the wait below ends only when the refresh has finished.
        // Left false, the wait would pass at once.
        pull.setRefreshing(true);
        a.onRefresh();
        Wait.until(() -> !pull.isRefreshing());
        // Checks all seven task rows. Sign-in (row 0) stays 签到 because this member has not signed
        // in, row 4 stays done, and the rest show 去完成.
        for (int i = 0; i < 7; i++) {
            assertEquals("row " + i, i == 0 ? "签到" : i == 4 ? "已完成" : "去完成", go(a, i).getText().toString());
        }
    }
}
