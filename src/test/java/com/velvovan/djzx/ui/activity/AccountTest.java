/*
 * Drives the register, password-reset and login screens under Robolectric against a stub server,
 * and checks the toasts, the stored user data and the screens they start. Registration and reset
 * both run in RegisterActivity, and the "theFlag" extra picks the mode ("register" or
 * "forgotPwd"). fill sends for an SMS code before it types one, so the stub server has a code to
 * give back through StubServer.smsCode. login builds a new LoginActivity on each call, so a test
 * can hold two at once. Tests that create accounts each use their own phone number, so the
 * accounts on the stub server do not collide.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.started;
import static com.velvovan.djzx.Ui.toastOnClick;
import static com.velvovan.djzx.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Builds the activity through create, start and resume with the mode extra. The tests pass
     * "register" for sign-up and "forgotPwd" for a reset on the same screen.
     */
    private static RegisterActivity register(String flag) {
        Intent intent = new Intent(MyApplication.getContext(), RegisterActivity.class).putExtra("theFlag", flag);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Asks for an SMS code for the phone and fills the form with it (or with the code given). */
    private static void fill(Activity a, String phone, String pwd, String code) {
        type(a, R.id.phone_et, phone);
        // The send must succeed before StubServer.smsCode is read, or the stub server has no code
        // for the phone. Passing a code such as "000000" instead of null makes the form carry a
        // wrong code.
        assertEquals("发送成功", toastOnClick(a, R.id.sendCode));
        type(a, R.id.check_code_et, code != null ? code : StubServer.smsCode(phone));
        // Both password fields get the same value, so the two entries match.
        type(a, R.id.pwd_et, pwd);
        type(a, R.id.confirm_pwd_et, pwd);
    }

    /**
     * Only types into the fields, leaving the caller to click btn_login and read the toast.
     */
    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        return a;
    }

    @Test
    public void memberRegistersWithTheSmsCodeAndIsLoggedIn() {
        RegisterActivity a = Ui.registered("13911110001");
        // After registering, the stored user name equals the phone, and the member-binding screen
        // is the next one started.
        assertEquals("13911110001", UserLocalData.getUserName(a));
        assertEquals(MemberBindingActivity.class.getName(), started(a));
    }

    @Test
    public void smsCodeCanBeAskedAgainAfter120Seconds() {
        RegisterActivity a = register("register");
        type(a, R.id.phone_et, "13911110003");
        assertEquals("发送成功", toastOnClick(a, R.id.sendCode));
        Button send = (Button) a.findViewById(R.id.sendCode);
        // idleFor moves the main looper's clock and runs the countdown's posted steps. After 60 s
        // the button shows the seconds left and can't be clicked. After another 61 s, 121 s in
        // all, the 120 s wait has passed and the button offers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("60秒", send.getText().toString());
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void registeredPhoneIsRefused() {
        RegisterActivity a = register("register");
        fill(a, "13800000002", "abc123", null);
        // The register-mode tests tick the agreement box before submitting; the reset test does
        // not.
        click(a, R.id.checkBox);
        assertEquals("您已经注册过了,请登录", toastOnClick(a, R.id.submit_info));
    }

    @Test
    public void agreementOpensTheUserAgreement() {
        RegisterActivity a = register("register");
        click(a, R.id.register_agreement);
        // getNextStartedActivity takes the intent off Robolectric's queue, and its URL extra must
        // be exactly Apis.userAgreement.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Apis.userAgreement, page.getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity a = register("register");
        fill(a, "13911110002", "abc123", "000000");
        click(a, R.id.checkBox);
        assertEquals("请检查您的验证码是否正确", toastOnClick(a, R.id.submit_info));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // The phone is registered first so the reset has an account to change. The final login
        // with the new password proves the server stored it.
        Ui.registered("13911110004");
        RegisterActivity a = register("forgotPwd");
        fill(a, "13911110004", "new123abc", null);
        assertEquals("密码修改成功", toastOnClick(a, R.id.submit_info));
        // After a successful reset the screen finishes itself.
        assertTrue(a.isFinishing());
        assertEquals("登录成功", toastOnClick(login("13911110004", "new123abc"), R.id.btn_login));
    }

    @Test
    public void memberLogsInAndTheMainScreenOpens() {
        // Two login screens exist at once. Logging in through the second must also finish the
        // first, which the last assertion checks.
        LoginActivity earlier = login("13800000002", "admin1234");
        LoginActivity a = login("13800000002", "admin1234");
        assertEquals("登录成功", toastOnClick(a, R.id.btn_login));
        assertEquals("13800000002", UserLocalData.getUserName(a));
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(earlier.isFinishing());
    }

    @Test
    public void loginChecksThePhoneAndPasswordFirst() {
        // Each case trips a different refusal: a ten-digit phone, a password made only of digits,
        // and a well-formed phone the server does not know.
        assertEquals("手机号格式不正确", toastOnClick(login("1380000000", "admin1234"), R.id.btn_login));
        assertEquals("密码格式不正确", toastOnClick(login("13800000002", "12345678"), R.id.btn_login));
        assertEquals("您的手机号还未注册,请注册", toastOnClick(login("13911119999", "abc123"), R.id.btn_login));
    }

    @Test
    public void wrongPasswordIsRefused() {
        // The stored user is cleared first, so the null member id afterwards shows that the failed
        // login stored nothing.
        UserLocalData.cleanUser(MyApplication.getContext());
        LoginActivity a = login("13800000002", "wrong123");
        assertEquals("请检查您输入的密码是否有误！", toastOnClick(a, R.id.btn_login));
        assertNull(UserLocalData.getMemberId(a));
    }
}
