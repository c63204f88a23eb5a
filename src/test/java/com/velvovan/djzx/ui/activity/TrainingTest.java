/*
 * Tests the course centre and its offline trainings: the listed and paged trainings, the detail
 * screen's sign-up and favourite buttons, and the favourites list they feed. The helpers here are
 * shared with other tests. workForum builds the centre and advances the main looper past its
 * delayed tab setup; row finds the list item that shows a text; tapRow clicks that item and
 * answers the intent it started. Sign-ups and favourites are kept by the server for the logged-in
 * member, so rebuilding the same intent into a fresh detail screen shows them again.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.fragment.OffLineCourseFragment;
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
import java.util.Arrays;
import java.util.List;

import static com.velvovan.djzx.Ui.toastOnClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 职工课堂 and its offline trainings: the list, the detail with sign-up and favourites, 我的收藏. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TrainingTest {

    /** The course centre as the home channel opens it (no extras), its tabs set up 50 ms later. */
    static WorkForumActivity workForum() {
        WorkForumActivity a = Robolectric.buildActivity(WorkForumActivity.class).setup().get();
        // Advancing the paused main looper by 100 ms leaves a margin over the tab delay, so the
        // fragments exist when callers look for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static RecyclerView offlineList(WorkForumActivity a) {
        // Only the fragments the activity's manager holds directly are searched; fragments nested
        // inside them are not.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OffLineCourseFragment) {
                // The list lives in the fragment's own view, so the fragment must already have
                // created that view, which it has once workForum returns.
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        // A missing tab fails the test at once instead of answering null.
        throw new AssertionError("no offline tab");
    }

    /** The list row under the view that shows the text, or null. */
    static View row(View view, String text) {
        // A match is a view whose parent is a RecyclerView and whose subtree shows the text. The
        // check runs before descending, so the outermost matching item wins.
        if (view.getParent() instanceof RecyclerView && Ui.texts(view).contains(text)) {
            return view;
        }
        // Children are searched depth-first in index order; for a plain View the loop condition
        // fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null means no item shows the text yet, for example while the list is still loading;
        // Wait.until loops poll for this.
        return null;
    }

    /** Taps the row that shows the text and answers the screen it started. */
    static Intent tapRow(Activity a, View list, String text) {
        // Throws a NullPointerException if no row shows the text, so callers wait for the row
        // before tapping it.
        row(list, text).performClick();
        // Answers null when the click starts nothing; UnionAcTest relies on this when a dialog
        // opens instead of a screen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void workForumShowsOnlineCoursesAndPagedTrainings() {
        WorkForumActivity a = workForum();
        RecyclerView trainings = offlineList(a);
        // The trainings list and the online list load separately, so both are awaited together.
        Wait.until(() -> Ui.texts(trainings).contains("2023年度班组长培训") && Ui.texts(a.getWindow().getDecorView()).contains("安全生产基础知识"));
        List<String> shown = Ui.texts(a.getWindow().getDecorView());
        // Passing the shown texts as the message reveals what was on screen when the assertion
        // fails.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("线上课程", "线下课程", "技能培训", "道德修养")));
        // the second page (the 11th training, ended) came with load-more
        assertTrue(shown.toString(), shown.contains("焊工技能提升培训班") && shown.contains("2023年度班组长培训"));
        assertTrue(shown.toString(), shown.contains("已结束"));
    }

    @Test
    public void trainingDetailSignsUpOnceAndCollects() {
        // Logging in makes the sign-up and the favourite belong to this member.
        Ui.login("13800000002", "admin1234");
        WorkForumActivity a = workForum();
        RecyclerView trainings = offlineList(a);
        Wait.until(() -> row(trainings, "焊工技能提升培训班") != null);
        Intent detail = tapRow(a, trainings, "焊工技能提升培训班");

        // The same intent is built into a detail screen twice, here and below, to show that the
        // server kept the sign-up.
        OffLineCourseInfoActivity info = Robolectric.buildActivity(OffLineCourseInfoActivity.class, detail).setup().get();
        // The title stays empty until the detail request answers.
        Wait.until(() -> text(info, R.id.info_ac_title).length() > 0);
        assertEquals("焊工技能提升培训班", text(info, R.id.info_ac_title));
        assertEquals("2024-06-02 09:00 - 2024-06-03 17:00", text(info, R.id.time_tv));
        // Shows signed-up count over capacity: 4 before this sign-up, and 4 + 1 = 5 when the
        // screen is opened again below.
        assertEquals("4 / 30", text(info, R.id.number_tv));
        assertEquals("报名成功", toastOnClick(info, R.id.submit_btn));
        // After a successful sign-up the button is disabled, so a second tap cannot send another
        // one.
        assertFalse(info.findViewById(R.id.submit_btn).isEnabled());
        Ui.click(info, R.id.collection_btn);
        // The favourite button changes its own text only after the server answers, so the test
        // waits on that text.
        Wait.until(() -> text(info, R.id.collection_btn).equals("收藏成功"));
        assertFalse(info.findViewById(R.id.collection_btn).isEnabled());

        // opened again: signed up once (in review), counted, and shown as collected in 我的收藏
        OffLineCourseInfoActivity again = Robolectric.buildActivity(OffLineCourseInfoActivity.class, detail).setup().get();
        // The fresh screen reads the sign-up state from the server and shows it as pending review,
        // with the button disabled.
        Wait.until(() -> text(again, R.id.submit_btn).equals("审核中"));
        assertEquals("5 / 30", text(again, R.id.number_tv));
        assertFalse(again.findViewById(R.id.submit_btn).isEnabled());
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Wait.until(() -> row(mine.findViewById(R.id.recycler_view), "焊工技能提升培训班") != null);
        assertNotNull(row(mine.findViewById(R.id.recycler_view), "焊工技能提升培训班"));
    }

    @Test
    public void trainingCollectedFromTheListShowsInMyCollection() {
        Ui.login("13800000002", "admin1234");
        WorkForumActivity a = workForum();
        RecyclerView trainings = offlineList(a);
        Wait.until(() -> row(trainings, "电工安全操作培训") != null);
        // The toast count is taken before the tap so the wait can tell a new toast from an earlier
        // one.
        int shown = ShadowToast.shownToastCount();
        // The tap goes to the row's own collect image, not the row itself, so the training is
        // collected without opening its detail.
        row(trainings, "电工安全操作培训").findViewById(R.id.course_collection_img).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView collected = (RecyclerView) mine.findViewById(R.id.recycler_view);
        Wait.until(() -> Ui.texts(collected).contains("电工安全操作培训"));
        // A training that was not collected must not appear among the favourites.
        assertFalse(Ui.texts(collected).toString(), Ui.texts(collected).contains("叉车司机上岗培训"));
        // a favourite opens as collected
        Intent detail = tapRow(mine, collected, "电工安全操作培训");
        OffLineCourseInfoActivity info = Robolectric.buildActivity(OffLineCourseInfoActivity.class, detail).setup().get();
        // No wait is needed here: the collected state shows as soon as the screen is set up, taken
        // from what the favourites list passed.
        assertEquals("已收藏", text(info, R.id.collection_btn));
        assertFalse(info.findViewById(R.id.collection_btn).isEnabled());
    }

    @Test
    public void signingUpWithoutLoginAsksToLogIn() {
        // Clears any member a previous step stored, so the screen starts logged out.
        UserLocalData.cleanUser(MyApplication.getContext());
        // Builds by hand the intent the list would send: a training id, a not-collected flag and
        // an empty my-collection flag.
        Intent detail = new Intent().putExtra(OffLineCourseInfoActivity._ID, "t03").putExtra(OffLineCourseInfoActivity.IS_COLLECTION, "0")
                .putExtra(OffLineCourseInfoActivity.IS_MY_COLLECTION, "");
        OffLineCourseInfoActivity info = Robolectric.buildActivity(OffLineCourseInfoActivity.class,
                detail.setClassName("com.velvovan.djzx", OffLineCourseInfoActivity.class.getName())).setup().get();
        Ui.click(info, R.id.submit_btn);
        // A logged-out tap on sign-up opens the login dialog and leaves the button's text as it
        // was.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals("立即报名", text(info, R.id.submit_btn));
        // logged in meanwhile, the member signs up as themselves
        Ui.registered("13716000011");
        // The screen opened before the login now signs up, so it reads the member at tap time
        // rather than when it was created.
        assertEquals("报名成功", toastOnClick(info, R.id.submit_btn));
    }
}
