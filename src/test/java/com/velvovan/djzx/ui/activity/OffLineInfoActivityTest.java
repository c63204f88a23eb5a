/*
 * Tests the circles' offline activities. The list and 我的线下活动 fragments are each hosted in a bare
 * activity, and their rows are tapped to get the detail intent, which builds the detail screens.
 * Signing up changes the button and the roster count on a detail screen, and publishing from the
 * list's floating button adds an item that the open list shows after its delayed reload. Screens
 * built from the same intent share the stored login, so one screen's action shows in screens built
 * later.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.ui.fragment.MyOffLineTabFragment;
import com.velvovan.djzx.ui.fragment.OffLineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import static com.velvovan.djzx.Ui.toastOnClick;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.views;
import static com.velvovan.djzx.ui.activity.TrainingTest.tapRow;
import static com.velvovan.djzx.ui.activity.UnionAcTest.listShowing;
import static com.velvovan.djzx.ui.activity.UnionAcTest.open;
import static com.velvovan.djzx.ui.activity.UnionAcTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 线下活动 of the circles: the list (OffLineFragment), the detail with sign-up and roster, publishing, 我的线下活动. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OffLineInfoActivityTest {

    /** A screen showing the fragment, as a host that starts it would (nothing in the app hosts these). */
    private static AppCompatActivity host(Fragment fragment) {
        // commitNow adds the fragment at once, so its view and list exist when the host is
        // returned.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void offlineActivitiesOpenTheirDetailWhereAMemberSignsUpOnce() {
        Ui.login("13800000001", "demo1234");
        AppCompatActivity list = host(new OffLineFragment());
        RecyclerView rows = listShowing(list.getWindow().getDecorView(), "周末沿江骑行");
        assertTrue(Ui.texts(rows).contains("# 运动圈"));
        Intent detail = tapRow(list, rows, "周末沿江骑行");
        // Two detail screens are built from one intent, both opened before the sign-up, so the
        // second keeps the earlier state.
        OffLineInfoActivity a = open(detail);
        OffLineInfoActivity other = open(detail);
        Wait.until(() -> text(a, R.id.title_tv).length() > 0 && text(other, R.id.title_tv).length() > 0);
        assertEquals("沿江骑行二十公里", text(a, R.id.subTitle_tv));
        assertEquals("周志愿", text(a, R.id.nickname));
        assertEquals("2099-08-01 08:00 —— 2099-08-01 12:00", text(a, R.id.time_tv));
        // The first count rises to 2 once this member has signed up.
        assertEquals("1/15", text(a, R.id.number_tv));
        assertEquals("集合后统一出发，注意安全。", text(a, R.id.content_tv));
        // The roster button is hidden here, while the publisher's detail in the next test shows
        // it.
        assertEquals(View.GONE, a.findViewById(R.id.see_more_people_img).getVisibility());
        // Clicks only the first view in the banner's tree that has a click listener.
        for (View v : views(a.findViewById(R.id.banner))) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getStringArrayListExtra(PicturePreviewActivity.IMAGE_URLS).size());

        Ui.click(a, R.id.signUp_btn);
        Wait.until(() -> text(a, R.id.signUp_btn).equals("报名成功"));
        assertFalse(a.findViewById(R.id.signUp_btn).isEnabled());
        // The second screen, still showing the state from before the sign-up, accepts the click
        // and answers with this toast.
        assertEquals("您已经报名了", toastOnClick(other, R.id.signUp_btn));
        OffLineInfoActivity again = open(detail);
        // A screen opened after the sign-up shows the sign-up as under review.
        Wait.until(() -> text(again, R.id.signUp_btn).equals("审核中"));
        assertEquals("2/15", text(again, R.id.number_tv));

        AppCompatActivity mine = host(new MyOffLineTabFragment());
        RecyclerView joined = listShowing(mine.getWindow().getDecorView(), "周末沿江骑行");
        // Rows in 我的线下活动 open the detail with this extra set to an empty string.
        assertEquals("", tapRow(mine, joined, "周末沿江骑行").getStringExtra(OffLineInfoActivity.IS_MY_OFFLINE_AC));
    }

    @Test
    public void aPublishedOfflineActivityShowsInTheListAndToItsPublisherWithTheRoster() throws IOException {
        Ui.login("13800000013", "demo1313");
        AppCompatActivity list = host(new OffLineFragment());
        listShowing(list.getWindow().getDecorView(), "周末沿江骑行");
        // The floating button starts the publish screen.
        list.findViewById(R.id.floating_btn).performClick();
        ReleaseOffLineActivity a = open(shadowOf(list).getNextStartedActivity());
        VolunteerTest.fillActivity(a, "江边读书会");
        VolunteerTest.pickImages(a, 2);
        assertEquals("线下活动发布成功", toastOnClick(a, R.id.title_others));
        assertTrue(a.isFinishing());
        // Runs the main looper tasks due within 1.6 s, past the 1.5 s reload delay, so the open
        // list shows the new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        listShowing(list.getWindow().getDecorView(), "江边读书会");

        AppCompatActivity mine = host(new MyOffLineTabFragment());
        RecyclerView released = listShowing(mine.getWindow().getDecorView(), "江边读书会");
        // This member's published list also holds 周末沿江骑行, so that detail is opened as its
        // publisher.
        OffLineInfoActivity own = open(tapRow(mine, released, "周末沿江骑行"));
        Wait.until(() -> text(own, R.id.title_tv).length() > 0);
        assertEquals(View.VISIBLE, own.findViewById(R.id.see_more_people_img).getVisibility());
        Ui.click(own, R.id.see_more_people_img);
        SeeOffLinePeopleActivity roster = open(shadowOf(own).getNextStartedActivity());
        Wait.until(() -> Ui.texts(roster.findViewById(R.id.recycler_view)).contains("管理员"));
        // The roster header joins the activity title with the label for signed-up people.
        assertTrue(Ui.texts(roster.findViewById(R.id.recycler_view)).contains("周末沿江骑行  已报名人员："));
    }

    @Test
    public void aListThatWasClosedIsNotReloadedByALaterPublish() throws IOException, InterruptedException {
        Ui.login("13800000013", "demo1313");
        OffLineFragment closed = new OffLineFragment();
        AppCompatActivity first = host(closed);
        RecyclerView closedRows = listShowing(first.getWindow().getDecorView(), "周末沿江骑行");
        // Keeps the first item object of the closed list, so an identity check later shows whether
        // a reload replaced it.
        Object shown = ((BaseQuickAdapter) closedRows.getAdapter()).getItem(0);
        // Removing the fragment with commitNow takes it off its host before the publish.
        first.getSupportFragmentManager().beginTransaction().remove(closed).commitNow();

        AppCompatActivity list = host(new OffLineFragment());
        listShowing(list.getWindow().getDecorView(), "周末沿江骑行");
        list.findViewById(R.id.floating_btn).performClick();
        ReleaseOffLineActivity a = open(shadowOf(list).getNextStartedActivity());
        VolunteerTest.fillActivity(a, "厂区读书角");
        VolunteerTest.pickImages(a, 2);
        assertEquals("线下活动发布成功", toastOnClick(a, R.id.title_others));
        // OFFLINE_REFRESH reloads the open list 1.5 s later; the closed one keeps its rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        listShowing(list.getWindow().getDecorView(), "厂区读书角");
        // Waits in real time for work off the main thread, then runs what that work posted, so a
        // late reload of the closed list would be seen by the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, ((BaseQuickAdapter) closedRows.getAdapter()).getItem(0));
    }
}
