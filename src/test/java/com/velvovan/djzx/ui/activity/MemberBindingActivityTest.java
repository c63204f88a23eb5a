/*
 * Drives MemberBindingActivity's bind form against the stub server and checks the member card
 * after a bind, the tips shown on refusal, and the stored user status. It also holds the view and
 * dialog helpers that MemberApplicationTest uses. views flattens a view tree, shownDialog finds
 * the dialog on top, touch opens a picker field, and pick sets and confirms that picker. These
 * helpers read ShadowDialog.getLatestDialog, so only one picker or tip can be handled at a time,
 * and each must close before the next opens.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberBindingActivityTest {

    /** The views under the root, the root first. */
    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The walk is depth-first with each parent before its children. A root that is not a
        // ViewGroup ends the loop at once, so a leaf gives a list holding only itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The dialog on top once one shows (a picker, a tip), else null. */
    static Dialog shownDialog() {
        // The check runs again after the wait, so a dialog that is not showing gives null instead
        // of a closed dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Turns the picker on top to the row and confirms it (确定, or the time picker's own finish button). */
    static void pick(int row) {
        Dialog d = shownDialog();
        for (View v : views(d.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(((NumberPicker) v).getMinValue() + row);
                break;
            }
        }
        for (View v : views(d.getWindow().getDecorView())) {
            // The first view in tree order that is either the tv_finish view or a TextView reading
            // "确定" gets the click.
            if (v.getId() == R.id.tv_finish || v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
                break;
            }
        }
        // Waiting for the dialog to close keeps the next touch from mistaking this dialog for its
        // picker.
        Wait.until(() -> !d.isShowing());
    }

    /** Touches the field as a finger does (the picker fields open on touch), until its picker shows. */
    static void touch(View field) {
        Wait.until(() -> {
            // Each poll sends a fresh ACTION_DOWN at (0,0) until any dialog is showing. A dialog
            // still open would end the loop at once, which is why pick waits for its dialog to
            // close.
            field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** Fills the bind form as a member of 塘桥镇 with the ID card given. */
    private static void fill(MemberBindingActivity a, String idCard) {
        // The sex field opens on touch, while the area, nation, education and political fields
        // open on click. Each pick closes its picker before the next field is opened.
        type(a, R.id.name_et, "王小红");
        touch(a.findViewById(R.id.sex_et));
        pick(1);
        type(a, R.id.et_id, idCard);
        type(a, R.id.work_unit_et, "塘桥电子厂");
        click(a, R.id.area_text);
        pick(1);
        click(a, R.id.nation_text);
        pick(0);
        type(a, R.id.nation_place_et, "江苏苏州");
        click(a, R.id.education_text);
        pick(2);
        click(a, R.id.political_text);
        pick(3);
        type(a, R.id.hire_date_et, "2015-09-01");
    }

    private static String tip() {
        Dialog d = shownDialog();
        // The tip's text is read before its submit button closes it, and the wait for it to close
        // leaves no dialog for the next step.
        String text = ((TextView) d.findViewById(R.id.content)).getText().toString();
        d.findViewById(R.id.submit).performClick();
        Wait.until(() -> !d.isShowing());
        return text;
    }

    @Test
    public void memberOnTheRosterBindsAndSeesTheCard() {
        registered("13711011001");
        MemberBindingActivity a = Robolectric.buildActivity(MemberBindingActivity.class).setup().get();
        fill(a, "320582199002020022");
        click(a, R.id.btn_binding);
        // qr_code_img exists only once the card replaces the form, so its presence marks a
        // finished bind.
        Wait.until(() -> a.findViewById(R.id.qr_code_img) != null);
        List<String> card = Ui.texts(a.findViewById(R.id.container));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("王小红", "/女", "13711011001", "塘桥电子厂", "塘桥镇")));
        // The create time is 19 characters long, like the "yyyy-MM-dd HH:mm:ss" value that the
        // bound-member test shows.
        assertEquals(19, ((TextView) a.findViewById(R.id.create_time_tv)).getText().length());
        assertTrue(((ImageView) a.findViewById(R.id.qr_code_img)).getDrawable() instanceof BitmapDrawable);
        // A bound member is stored with status "2"; idCardOffTheRosterWaitsForReview shows a
        // pending one stored with "1".
        assertEquals("2", UserLocalData.getUserStatus(a));
        // no e-mail yet: the profile is not complete
        assertEquals("0", UserLocalData.getIsComplete(a));
    }

    @Test
    public void boundMemberSeesTheCardWithItsCreateTime() {
        Ui.login("13800000001", "demo1234");
        MemberBindingActivity a = Robolectric.buildActivity(MemberBindingActivity.class).setup().get();
        List<String> card = Ui.texts(a.findViewById(R.id.container));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("张建国", "/男", "13800000001", "港城机械厂",
                "杨舍镇", "2024-03-01 09:00:00")));
        assertNotNull(((ImageView) a.findViewById(R.id.qr_code_img)).getDrawable());
    }

    @Test
    public void bindingIsRefusedForABadOrTakenIdCardOrAnUnknownPhone() {
        registered("13711011002");
        MemberBindingActivity a = Robolectric.buildActivity(MemberBindingActivity.class).setup().get();
        // A 17-digit ID card is refused on the device with a toast. The 18-digit card that follows
        // reaches the server and comes back as a tip dialog.
        fill(a, "32058219900202002");
        assertEquals("请输入正确的身份证号码", Ui.toastOnClick(a, R.id.btn_binding));

        type(a, R.id.et_id, "320582198001010011");
        click(a, R.id.btn_binding);
        assertEquals("该身份证号码已被绑定", tip());

        // Overwriting the stored user name makes the second screen send a phone the server does
        // not know.
        PreferenceUtils.putString("user_name", "13711011999");
        MemberBindingActivity other = Robolectric.buildActivity(MemberBindingActivity.class).setup().get();
        fill(other, "320582199103030033");
        click(other, R.id.btn_binding);
        assertEquals("该手机号还未注册", tip());
    }

    @Test
    public void idCardOffTheRosterWaitsForReview() {
        registered("13711011003");
        MemberBindingActivity a = Robolectric.buildActivity(MemberBindingActivity.class).setup().get();
        fill(a, "320582199912120099");
        click(a, R.id.btn_binding);
        // Confirming the tip submits the bind for review, and the form's bind button is then
        // removed in favour of a pending message.
        assertEquals("您的身份证号码未在工会登记，点击确定提交审核", tip());
        Wait.until(() -> a.findViewById(R.id.btn_binding) == null);
        assertTrue(Ui.texts(a.findViewById(R.id.container)).contains("会员绑定申请已提交，正在审核中，请耐心等待"));
        assertEquals("1", UserLocalData.getUserStatus(a));
        // the server keeps the member pending: the next login says so
        Ui.login("13711011003", "abc123");
        assertEquals("1", UserLocalData.getUserStatus(a));
    }
}
