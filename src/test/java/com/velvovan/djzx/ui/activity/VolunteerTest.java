/*
 * Drives the volunteer services page under Robolectric, where grid cells 0 to 3 apply, publish,
 * list and manage volunteer activities. Each test logs in as a different kind of member, taps a
 * cell, and checks either the toast shown or the screen started. The page decides on the member's
 * states from a server answer, so the result of a tap arrives later; tapUntil, toast and
 * startedOnTap wait for it instead of asserting at once. fillActivity and pickImages fill the
 * publish form and feed it picked images, and are package-visible so other tests can reuse them.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.Ui.toastOnClick;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.pick;
import static com.velvovan.djzx.ui.activity.TrainingTest.tapRow;
import static com.velvovan.djzx.ui.activity.UnionAcTest.listShowing;
import static com.velvovan.djzx.ui.activity.UnionAcTest.open;
import static com.velvovan.djzx.ui.activity.UnionAcTest.page;
import static com.velvovan.djzx.ui.activity.UnionAcTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 职工志愿者 from the services page: apply, publish, join and manage volunteer activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class VolunteerTest {

    /**
     * Taps the cell and waits until the answer shows: the page acts on the member's states as the
     * server answers them to the tap.
     */
    private static void tapUntil(StaffVolunteerActivity a, int position, BooleanSupplier answered) {
        GridView grid = (GridView) a.findViewById(R.id.gv_channel);
        // performItemClick fires the grid's item listener directly, without a child view, and
        // passes the position as the id too.
        grid.performItemClick(null, position, position);
        // The test waits on the supplier rather than checking at once, because the page answers
        // the tap only after its state request returns.
        Wait.until(answered);
    }

    private static BooleanSupplier toast(String text) {
        // The lambda reads the latest toast on every poll. Calling equals on the expected text
        // makes "no toast yet" (null) read as false rather than throw.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static Intent startedOnTap(StaffVolunteerActivity a, int position) {
        // Clearing the queue first means the intent returned below is the one this tap started,
        // not one left over from earlier steps.
        shadowOf(a).clearNextStartedActivities();
        // peek leaves the intent queued, so the next line can still take it.
        tapUntil(a, position, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Touches the field as a finger does (down, up), until its picker shows. */
    private static void touch(View field) {
        // Down and up are sent again on every poll until a dialog is showing, so one missed touch
        // does not fail the step. Each event is at (0,0), with downTime 0 and the current uptime
        // as its event time.
        Wait.until(() -> {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
            }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** Picks that many images in the system picker the form's add cell opens. */
    static void pickImages(Activity a, int count) throws IOException {
        // The add cell is taken to be the grid's last child, so the grid must already be laid out
        // with that cell at the end.
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler_view);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The request's own intent is kept so that receiveResult below is matched to this picker
        // request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File image = new File(a.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // Each file holds five bytes, the last being the index i, so the picked files
                // differ from one another.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            // The first item creates the ClipData with mime type image/png, and later items are
            // appended. With count 0, clip stays null and the result carries no clip data.
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked);
        // Idling runs the work the result handler posted, so callers see the grid updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the activity form (title, content, place, headcount, start now, end a year later). */
    static void fillActivity(Activity a, String title) {
        Ui.type(a, R.id.title_et, title);
        Ui.type(a, R.id.content_et, title + "，欢迎报名");
        Ui.type(a, R.id.location_et, "沙洲湖");
        Ui.type(a, R.id.number_people_et, "25");
        // A date field opens its picker only on touch, so touch waits for the dialog before pick
        // chooses in it.
        touch(a.findViewById(R.id.start_time_et));
        pick(0);
        touch(a.findViewById(R.id.end_time_et));
        pick(1);
    }

    private static StaffVolunteerActivity staff() {
        // setup() takes the page through create, start, resume and visible, so its grid is laid
        // out before any tap.
        return Robolectric.buildActivity(StaffVolunteerActivity.class).setup().get();
    }

    @Test
    public void aBoundMemberAppliesOnceAndWaitsForApproval() {
        Ui.login("13800000013", "demo1313");
        // The controller is kept so the page can be stopped while the form is in front and later
        // shown again.
        ActivityController<StaffVolunteerActivity> shown = Robolectric.buildActivity(StaffVolunteerActivity.class).setup();
        StaffVolunteerActivity staff = shown.get();
        VolunteerActivity form = open(startedOnTap(staff, 0));
        // Stopping the page as the form covers it lets restart().resume() further down show it
        // again, as returning to it would.
        shown.pause().stop();
        // The form comes prefilled from the logged-in member's profile.
        assertEquals("周明", text(form, R.id.name_et));
        assertEquals("男", text(form, R.id.sex_et));
        assertEquals("13800000013", text(form, R.id.phone_et));
        // Submitting the form shows the success toast and closes the form.
        assertEquals("申请成功,请等待审核", toastOnClick(form, R.id.title_others));
        assertTrue(form.isFinishing());

        // back on the page, the first tap that acts on the member's states sees the application
        shadowOf(staff).clearNextStartedActivities();
        shown.restart().resume();
        // The wait ends on either outcome, the toast or a started form. A wrong outcome therefore
        // fails the assertions that follow instead of timing out.
        tapUntil(staff, 0, () -> toast("您已申请,正在审核中").getAsBoolean() || shadowOf(staff).peekNextStartedActivity() != null);
        assertNull(shadowOf(staff).peekNextStartedActivity());
        assertEquals("您已申请,正在审核中", ShadowToast.getTextOfLatestToast());
        // With the application still pending, cell 1 refuses to open the publish form.
        tapUntil(staff, 1, toast("您申请加入志愿者还在审核中,通过后才能发表志愿活动"));
        assertEquals("您申请加入志愿者还在审核中,通过后才能发表志愿活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyBoundMembersApplyAndOnlyVolunteersPublish() {
        UserLocalData.cleanUser(MyApplication.getContext());
        StaffVolunteerActivity out = staff();
        ((GridView) out.findViewById(R.id.gv_channel)).performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        registered("13800131002");
        StaffVolunteerActivity unbound = staff();
        // A freshly registered account is refused at cell 0, because its membership is not yet
        // approved.
        tapUntil(unbound, 0, toast("您申请入会还未审核通过,请稍后再申请"));
        assertEquals("您申请入会还未审核通过,请稍后再申请", ShadowToast.getTextOfLatestToast());
        // The same account is also refused at cell 1, because it has not applied to be a
        // volunteer.
        tapUntil(unbound, 1, toast("请您先申请加入志愿者,通过后才能发表志愿活动"));
        assertEquals("请您先申请加入志愿者,通过后才能发表志愿活动", ShadowToast.getTextOfLatestToast());

        Ui.login("13800000002", "admin1234");
        StaffVolunteerActivity volunteer = staff();
        // This account is already a volunteer, so applying again is refused.
        tapUntil(volunteer, 0, toast("您已经通过志愿者审核,已是志愿者"));
        assertEquals("您已经通过志愿者审核,已是志愿者", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVolunteerPublishesAnActivityThatTheVolunteerListShows() throws IOException {
        Ui.login("13800000002", "admin1234");
        StaffVolunteerActivity staff = staff();
        ReleaseVolunteerActivity a = open(startedOnTap(staff, 1));
        // An empty form stops at its first check, the title.
        assertEquals("请输入活动标题", toastOnClick(a, R.id.title_others));
        fillActivity(a, "河道清洁志愿行动");
        // With the text filled but no pictures, the next check is the images.
        assertEquals("请选择发表的图片", toastOnClick(a, R.id.title_others));
        // Seven images are picked but the adapter then holds 6 items, which pins the grid's limit.
        pickImages(a, 7);
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("志愿活动发布成功", toastOnClick(a, R.id.title_others));
        // After success the publish button stays disabled.
        assertFalse(a.findViewById(R.id.title_others).isEnabled());

        // The staff page is still open behind the form, so cell 2 opens the volunteer activity
        // list from it.
        UnionAcActivity list = open(startedOnTap(staff, 2));
        assertEquals("志愿活动", text(list, R.id.title_toolbar));
        RecyclerView rows = listShowing(list.getWindow().getDecorView(), "河道清洁志愿行动");
        // The new activity is listed together with one that already existed.
        assertTrue(Ui.texts(rows).contains("社区义务维修"));
    }

    @Test
    public void aMemberJoinsAVolunteerActivityAndManagesJoinedAndPublishedOnes() {
        Ui.login("13800000013", "demo1313");
        StaffVolunteerActivity staff = staff();
        UnionAcActivity list = open(startedOnTap(staff, 2));
        // listShowing waits until the row is in the list, and tapRow then opens that activity's
        // detail screen.
        UnionAcInfoActivity info = open(tapRow(list, listShowing(list.getWindow().getDecorView(), "社区义务维修"), "社区义务维修"));
        assertEquals("报名成功", UnionAcTest.snackbarOnClick(info, "报名成功"));

        // The management screen has two pages: joined activities on page 0 and published ones on
        // page 1.
        ManageVolunteerActivity manage = open(startedOnTap(staff, 3));
        listShowing(page(manage, 0), "社区义务维修");
        RecyclerView published = listShowing(page(manage, 1), "敬老院陪伴志愿服务");
        // The activity just joined is not among this member's published ones.
        assertFalse(Ui.texts(published).contains("社区义务维修"));
        UnionAcInfoActivity own = open(tapRow(manage, published, "敬老院陪伴志愿服务"));
        // On the member's own activity, the join button turns invisible once its details have
        // loaded.
        Wait.until(() -> own.findViewById(R.id.submit_btn).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, own.findViewById(R.id.submit_btn).getVisibility());

        // the publisher's roster: 11 sign-ups, the 11th with the second page
        Ui.click(own, R.id.roster_tv);
        // Tapping the roster starts the sign-up list, and that intent is opened as its own screen.
        SeeOffLinePeopleActivity roster = open(shadowOf(own).getNextStartedActivity());
        RecyclerView people = (RecyclerView) roster.findViewById(R.id.recycler_view);
        // The awaited name is the 11th sign-up, so seeing it means the second page has loaded. The
        // next check finds the header row that joins the activity title with its label.
        Wait.until(() -> Ui.texts(people).contains("韩雪"));
        assertTrue(Ui.texts(people).toString(), Ui.texts(people).contains("敬老院陪伴志愿服务  已报名人员："));
        assertTrue(Ui.texts(people).contains("韩雪"));
        // A frequency of exactly 1 shows that loading the second page did not repeat first-page
        // rows.
        assertEquals(1, Collections.frequency(Ui.texts(people), "陈晓"));
    }

    @Test
    public void aTapActsOnTheStatesTheServerAnswersToIt() {
        Ui.login("13800000002", "admin1234");
        ActivityController<StaffVolunteerActivity> shown = Robolectric.buildActivity(StaffVolunteerActivity.class).setup();
        // each tap comes as the page shows again, before the states it asks for on showing have come
        shown.pause().resume();
        // The state request from the resume is still pending here, yet the tap still gets this
        // account's volunteer answer.
        tapUntil(shown.get(), 0, toast("您已经通过志愿者审核,已是志愿者"));
        assertEquals("您已经通过志愿者审核,已是志愿者", ShadowToast.getTextOfLatestToast());
        shown.pause().resume();
        // For a volunteer, cell 1 starts the publish form.
        assertEquals(ReleaseVolunteerActivity.class.getName(), startedOnTap(shown.get(), 1).getComponent().getClassName());
    }
}
