package com.velvovan.djzx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvovan.djzx.ui.activity.LoginActivity;
import com.velvovan.djzx.ui.activity.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: type, click, read toasts, started screens and the texts on screen. */
public final class Ui {

    /**
     * Sets the text directly, with no key events or input method involved.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the frame end (ButterKnife takes one click a frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and waits for the toast that follows. */
    public static String toastOnClick(Activity a, int id) {
        // Counted before the click so that an earlier toast is not taken as the answer.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        // Waits at most 10 s. After that the latest toast is returned, which may be an older one.
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next screen the activity started. */
    public static String started(Activity a) {
        // Consumes the intent, and throws NullPointerException if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts of the view and its children, in layout order. */
    public static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        texts(view, into);
        return into;
    }

    private static void texts(View view, List<String> into) {
        // EditText and Button are TextViews too, so their text is collected and their insides are
        // not walked.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Logs in from LoginActivity as a user does; the user is then stored for the other screens. */
    public static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        // Fails the test unless the login toast says 登录成功.
        assertEquals("登录成功", toastOnClick(a, R.id.btn_login));
        return a;
    }

    /** Registers the phone (password abc123) from RegisterActivity as a user does; the new member is then logged in. */
    public static RegisterActivity registered(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("theFlag", "register");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(a, R.id.phone_et, phone);
        assertEquals("发送成功", toastOnClick(a, R.id.sendCode));
        // StubServer.smsCode gives the code sent for this phone.
        type(a, R.id.check_code_et, StubServer.smsCode(phone));
        type(a, R.id.pwd_et, "abc123");
        type(a, R.id.confirm_pwd_et, "abc123");
        click(a, R.id.checkBox);
        click(a, R.id.submit_info);
        // Finishing the activity marks that registration went through; the wait stops after 10 s
        // either way.
        Wait.until(a::isFinishing);
        return a;
    }
}
