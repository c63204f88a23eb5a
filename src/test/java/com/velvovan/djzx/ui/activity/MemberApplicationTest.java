/*
 * Fills and submits the personal and enterprise membership forms against the stub server, then
 * reads the status that MemberProgressActivity shows. Each submitting test first registers its own
 * phone, so the stored member id has no earlier application. Picker fields use touch and pick from
 * MemberBindingActivityTest: touch opens a field's picker dialog, and pick turns it to a row and
 * confirms. Each touch must be followed by its pick before the next field. In the enterprise test,
 * FavourableAdapter.isEnterprise starts the form on its first call and the progress screen on its
 * call after submitting.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.adapter.FavourableAdapter;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velvovan.djzx.Ui.type;
import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.pick;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal and enterprise union applications and their progress, started as the old services adapter starts them. */
@RunWith(RobolectricTestRunner.class)
public class MemberApplicationTest {

    /**
     * FLAG_EP picks which application is shown, "Personal" or "Enterprise". The status comes from
     * the server, so progress_tv is empty until it answers, and the helper waits for text.
     */
    private static String progress(String flag) {
        Intent intent = new Intent(MyApplication.getContext(), MemberProgressActivity.class).putExtra(MemberProgressActivity.FLAG_EP, flag);
        MemberProgressActivity a = Robolectric.buildActivity(MemberProgressActivity.class, intent).setup().get();
        TextView status = (TextView) a.findViewById(R.id.progress_tv);
        Wait.until(() -> status.getText().length() > 0);
        return status.getText().toString();
    }

    /** The next screen the activity starts, once it has started one. */
    private static Intent next(Activity a) {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so a plain second call would miss it.
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Each pick row is an offset from the picker's first value. Row 90 on the birth field gives a
     * date that the personal test checks starts with "1990-".
     */
    private static void fillPerson(PersonMemberActivity a) {
        type(a, R.id.name_et, "周杰");
        touch(a.findViewById(R.id.sex_et));
        pick(0);
        touch(a.findViewById(R.id.birth_et));
        pick(90);
        touch(a.findViewById(R.id.nation_et));
        pick(0);
        type(a, R.id.place_et, "江苏张家港");
        touch(a.findViewById(R.id.politics_face_et));
        pick(0);
        touch(a.findViewById(R.id.education_et));
        pick(2);
    }

    @Test
    public void personalApplicationGoesUnderReview() {
        registered("13711011021");
        PersonMemberActivity a = Robolectric.buildActivity(PersonMemberActivity.class).setup().get();
        fillPerson(a);
        touch(a.findViewById(R.id.unit_location_et));
        pick(0);
        touch(a.findViewById(R.id.work_place_et));
        pick(1);
        type(a, R.id.post_et, "挡车工");
        type(a, R.id.contact_et, "13711011021");
        assertTrue(((TextView) a.findViewById(R.id.birth_et)).getText().toString().startsWith("1990-"));
        assertEquals("杨舍纺织有限公司工会", ((TextView) a.findViewById(R.id.work_place_et)).getText().toString());
        assertEquals("申请入会成功", Ui.toastOnClick(a, R.id.submit_btn));
        // After a successful submit the button stays disabled, and the server reports the
        // application as under review.
        assertFalse(a.findViewById(R.id.submit_btn).isEnabled());
        assertEquals("审核中...", progress("Personal"));
    }

    @Test
    public void areaIsRequiredAndAnAreaMayHaveNoEnterprise() {
        registered("13711011023");
        PersonMemberActivity a = Robolectric.buildActivity(PersonMemberActivity.class).setup().get();
        fillPerson(a);
        // Submitting without an area is refused with a toast asking for the work unit.
        assertEquals("请输入您的工作单位", Ui.toastOnClick(a, R.id.submit_btn));
        touch(a.findViewById(R.id.unit_location_et));
        // Counting toasts before the pick makes the wait see a new toast and not an older one.
        // Area row 2 has no enterprises: a toast says so, and the area itself stays set.
        int shown = ShadowToast.shownToastCount();
        pick(2);
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("该区域暂时没有企业", ShadowToast.getTextOfLatestToast());
        assertEquals("金港镇", ((TextView) a.findViewById(R.id.unit_location_et)).getText().toString());
    }

    @Test
    public void enterpriseApplicationGoesUnderReview() {
        registered("13711011022");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FavourableAdapter services = new FavourableAdapter(host);
        // Clearing the queue keeps next from returning anything started before isEnterprise was
        // called.
        shadowOf(host).clearNextStartedActivities();
        services.isEnterprise(UserLocalData.getMemberId(host));
        Intent form = next(host);
        assertEquals(EnterpriseMemberActivity.class.getName(), form.getComponent().getClassName());

        EnterpriseMemberActivity a = Robolectric.buildActivity(EnterpriseMemberActivity.class, form).setup().get();
        type(a, R.id.unit_name_et, "金港物流有限公司");
        touch(a.findViewById(R.id.unit_location_et));
        pick(2);
        type(a, R.id.unit_code_et, "91320582MA1B0009");
        type(a, R.id.unit_contact_et, "0512-58000009");
        touch(a.findViewById(R.id.unit_nature_et));
        pick(1);
        type(a, R.id.unit_people_num_et, "120");
        type(a, R.id.unit_representative_et, "钱伟");
        type(a, R.id.unit_representative_job_et, "总经理");
        assertEquals("民营企业", ((TextView) a.findViewById(R.id.unit_nature_et)).getText().toString());
        assertEquals("申请入会成功", Ui.toastOnClick(a, R.id.submit_btn));

        // After the enterprise form is submitted, the same call now leads to the progress screen
        // with the "Enterprise" flag.
        services.isEnterprise(UserLocalData.getMemberId(host));
        Intent progress = next(host);
        assertEquals(MemberProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("Enterprise", progress.getStringExtra(MemberProgressActivity.FLAG_EP));
        assertEquals("审核中", progress("Enterprise"));
    }

    @Test
    public void withoutAnApplicationTheProgressIsNotApplied() {
        registered("13711011024");
        // A newly registered member has applied for neither kind, and both flags show the
        // not-applied status.
        assertEquals("未申请", progress("Personal"));
        assertEquals("未申请", progress("Enterprise"));
    }

    @Test
    public void anotherAreaDropsTheEnterpriseOfTheFirst() {
        // No registration is needed here, because the enterprise list depends only on the chosen
        // area. Area 0 with enterprise row 1 fills the work place. Switching to area 1 empties the
        // field, and row 0 of the new area's list fills it again.
        PersonMemberActivity a = Robolectric.buildActivity(PersonMemberActivity.class).setup().get();
        TextView workPlace = (TextView) a.findViewById(R.id.work_place_et);
        touch(a.findViewById(R.id.unit_location_et));
        pick(0);
        touch(workPlace);
        pick(1);
        assertEquals("杨舍纺织有限公司工会", workPlace.getText().toString());
        touch(a.findViewById(R.id.unit_location_et));
        pick(1);
        assertEquals("", workPlace.getText().toString());
        touch(workPlace);
        pick(0);
        assertEquals("塘桥电子厂工会", workPlace.getText().toString());
    }
}
