/*
 * Tests the union activity list and its gate, which sends logged-out members to log in and unbound
 * members to bind. It also tests the detail screen's sign-up and the lists of activities a member
 * signed up for, published or joined. Screens are built through open, which turns an intent's
 * component into the class to build, so intents the app starts can be replayed unchanged; list and
 * detail build such intents with the extras the screens read. listShowing waits for a row and
 * answers the RecyclerView that holds it, and page advances past a screen's delayed tab setup
 * before reading its fragments. Each test first logs in or clears the stored member, because both
 * the gate and the sign-ups depend on who is stored.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static com.velvovan.djzx.ui.activity.TrainingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 工汇活动: the list by type, its login and binding gate, the detail with sign-up, and 我的活动. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UnionAcTest {

    /**
     * The id of the activity the walk row opens; the detail intent's MANAGEMENT_ID is compared
     * with it, so it must match the server's record.
     */
    static final String WALK = "a1b2c3d4e5f60718293a4b5c6d7e8f90";

    /** Builds the screen the intent names, as the app starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent started) {
        try {
            // The unchecked cast assumes the intent names a class assignable to T; because of
            // erasure, a mismatch surfaces as a ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
            // Building with the same intent keeps all its extras, just as when the app starts the
            // screen.
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            // A component that names no class fails the test, so callers need not declare the
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static UnionAcActivity list(String type, String title) {
        // Sets the two extras the list screen reads.
        return open(new Intent(MyApplication.getContext(), UnionAcActivity.class)
                .putExtra(UnionAcActivity.TYPE_ID, type).putExtra(UnionAcActivity.UNION_AC_TITLE, title));
    }

    static UnionAcInfoActivity detail(String id, String type) {
        return open(new Intent(MyApplication.getContext(), UnionAcInfoActivity.class)
                .putExtra(UnionAcInfoActivity.MANAGEMENT_ID, id).putExtra(UnionAcInfoActivity.TYPE_ID, type));
    }

    /** The list under the tab host's (or fragment's) recycler_view whose rows show the text, once loaded. */
    static RecyclerView listShowing(View root, String text) {
        Wait.until(() -> row(root, text) != null);
        // The message dumps every text under the root, so a list that failed to load shows what
        // was there instead.
        assertTrue(Ui.texts(root).toString(), row(root, text) != null);
        // The row's parent is the list itself, which callers then search for rows that must be
        // absent.
        return (RecyclerView) row(root, text).getParent();
    }

    /** The tab pages' views of a screen that sets up its tabs 50 ms after it starts. */
    static View page(FragmentActivity a, int index) {
        // Advancing the main looper by 100 ms lets the delayed tab setup add its fragments;
        // calling page again simply advances the clock again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        // Fragments are indexed in the order the manager holds them; an index past the added tabs
        // throws.
        return pages.get(index).getView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String snackbarOnClick(Activity a, String expected) {
        // The sign-up answer appears as a snackbar, so it is looked for among the window's texts
        // rather than as a toast.
        a.findViewById(R.id.submit_btn).performClick();
        Wait.until(() -> Ui.texts(a.getWindow().getDecorView()).contains(expected));
        // If the expected text is not shown, the button's text is answered instead, so the
        // caller's assertEquals prints what the screen does show.
        return Ui.texts(a.getWindow().getDecorView()).contains(expected) ? expected : text(a, R.id.submit_btn);
    }

    @Test
    public void unionActivitiesOpenTheirDetailForABoundMember() {
        Ui.login("13800000001", "demo1234");
        UnionAcActivity a = list("1", "工汇活动");
        RecyclerView rows = listShowing(a.getWindow().getDecorView(), "五一劳动节职工健步走");
        // A row from the member's own activity lists shows up in another test, and here it must be
        // absent.
        assertTrue(Ui.texts(rows).contains("职工书画摄影展"));
        assertFalse(Ui.texts(rows).contains("社区义务维修"));
        Intent detail = tapRow(a, rows, "五一劳动节职工健步走");
        assertEquals(UnionAcInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the activity's id and its type to the detail screen.
        assertEquals(WALK, detail.getStringExtra(UnionAcInfoActivity.MANAGEMENT_ID));
        assertEquals("1", detail.getStringExtra(UnionAcInfoActivity.TYPE_ID));
    }

    @Test
    public void aLoggedOutMemberIsAskedToLogInAndAnUnboundOneToBind() {
        UserLocalData.cleanUser(MyApplication.getContext());
        UnionAcActivity a = list("1", "工汇活动");
        RecyclerView rows = listShowing(a.getWindow().getDecorView(), "五一劳动节职工健步走");
        // A logged-out tap starts nothing and opens the login dialog instead.
        assertNull(tapRow(a, rows, "五一劳动节职工健步走"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        // This member is registered but not bound, so the same tap now asks them to bind.
        registered("13800131001");
        UnionAcActivity b = list("1", "工汇活动");
        // Clears any starts still queued, so the null below reflects this tap only.
        shadowOf(b).clearNextStartedActivities();
        assertNull(tapRow(b, listShowing(b.getWindow().getDecorView(), "五一劳动节职工健步走"), "五一劳动节职工健步走"));
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind instanceof CustomDialog);
        // Confirming the bind dialog starts the member binding screen.
        bind.findViewById(R.id.submit).performClick();
        assertEquals(MemberBindingActivity.class.getName(), Ui.started(b));
    }

    @Test
    public void detailShowsTheActivityAndTakesOneSignUpAMember() {
        Ui.login("13800000001", "demo1234");
        // Both screens open on the same activity before either signs up, so the second screen's
        // tap meets an existing sign-up.
        UnionAcInfoActivity first = detail(WALK, "1");
        UnionAcInfoActivity second = detail(WALK, "1");
        Wait.until(() -> text(first, R.id.info_ac_title).length() > 0 && text(second, R.id.info_ac_title).length() > 0);
        assertEquals("五一劳动节职工健步走", text(first, R.id.info_ac_title));
        assertEquals("2024-04-25 08:00 开始报名", text(first, R.id.start_time_tv));
        assertEquals("暨阳湖公园", text(first, R.id.location_tv));
        // Shows signed-up count over capacity: 0 before any sign-up, and 0 + 1 = 1 on the fresh
        // screen below.
        assertEquals("已报名人数: 0 / 200", text(first, R.id.number_tv));
        assertTrue(first.findViewById(R.id.submit_btn).isEnabled());

        assertEquals("报名成功", snackbarOnClick(first, "报名成功"));
        assertFalse(first.findViewById(R.id.submit_btn).isEnabled());
        // The second screen's button is still enabled, but the server refuses a second sign-up
        // from the same member.
        assertEquals("您已经报名了", snackbarOnClick(second, "您已经报名了"));
        UnionAcInfoActivity again = detail(WALK, "1");
        // A fresh screen reads the sign-up from the server: it shows as pending review, is
        // counted, and the button is disabled.
        Wait.until(() -> text(again, R.id.submit_btn).equals("审核中"));
        assertEquals("审核中", text(again, R.id.submit_btn));
        assertEquals("已报名人数: 1 / 200", text(again, R.id.number_tv));
        assertFalse(again.findViewById(R.id.submit_btn).isEnabled());
        // The roster link answers only with a not-yet-open toast.
        assertEquals("暂未开放,敬请期待", Ui.toastOnClick(again, R.id.roster_tv));
    }

    @Test
    public void myActivitiesListTheUnionActivitiesTheMemberSignedUpFor() {
        Ui.login("13800000001", "demo1234");
        MyAcActivity a = Robolectric.buildActivity(MyAcActivity.class).setup().get();
        // The first tab page holds the activities this member signed up for.
        RecyclerView rows = listShowing(page(a, 0), "职工书画摄影展");
        assertFalse(Ui.texts(rows).contains("社区义务维修"));
        // open replays the row's intent into the detail screen.
        UnionAcInfoActivity info = open(tapRow(a, rows, "职工书画摄影展"));
        // This member's sign-up for this activity was approved, so the button shows that and stays
        // disabled.
        Wait.until(() -> text(info, R.id.submit_btn).equals("已通过"));
        assertEquals("已通过", text(info, R.id.submit_btn));
        assertFalse(info.findViewById(R.id.submit_btn).isEnabled());
    }

    @Test
    public void activityQueryListsTheVolunteerActivitiesPublishedAndJoined() {
        Ui.login("13800000013", "demo1313");
        // The flag switches the screen to the volunteer activity query; both members below use
        // this same intent.
        Intent query = new Intent(MyApplication.getContext(), MyAcActivity.class).putExtra(MyAcActivity.FLAG_AC, "AC_INFORMATION_QUERY");
        MyAcActivity publisher = open(query);
        RecyclerView released = listShowing(page(publisher, 0), "敬老院陪伴志愿服务");
        // An activity the member published opens with type my0.
        assertEquals("my0", tapRow(publisher, released, "敬老院陪伴志愿服务").getStringExtra(UnionAcInfoActivity.TYPE_ID));

        // Logging in as another member changes what the same query lists.
        Ui.login("13800000001", "demo1234");
        MyAcActivity joiner = open(query);
        RecyclerView joined = listShowing(page(joiner, 0), "社区义务维修");
        assertFalse(Ui.texts(page(joiner, 0)).contains("敬老院陪伴志愿服务"));
        // An activity the member joined opens with type my1.
        assertEquals("my1", tapRow(joiner, joined, "社区义务维修").getStringExtra(UnionAcInfoActivity.TYPE_ID));
    }

    @Test
    public void aMemberWhoLogsInFromTheDetailSignsUpAsThemselves() {
        // Registers the member, then clears the stored login, so the detail screen opens logged
        // out.
        registered("13800132032");
        UserLocalData.cleanUser(MyApplication.getContext());
        UnionAcInfoActivity info = detail("b2c3d4e5f6a7481930a4b5c6d7e8f901", "1");
        Wait.until(() -> text(info, R.id.info_ac_title).length() > 0);
        info.findViewById(R.id.submit_btn).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        // Confirming the login dialog starts the login screen.
        login.findViewById(R.id.submit).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.started(info));
        // The login happens outside the screen; the detail screen, still open, then signs up as
        // this member.
        Ui.login("13800132032", "abc123");
        assertEquals("报名成功", snackbarOnClick(info, "报名成功"));
    }
}
