/*
 * Runs one form for two flows, new-account registration and password reset, chosen by the
 * "theFlag" intent extra. The phone number is checked before an SMS code is requested; a
 * successful request starts a 120-second countdown that keeps the send button disabled. Submitting
 * reads all fields into member strings, validates them in a fixed order and posts them to either
 * register or forgetPwd. A successful registration then logs in with the same phone and password.
 * After login it finishes every activity in AppCtx.list, opens MemberBindingActivity and closes
 * itself, so login depends on checkAccount having stored mPhone and mPwd first.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.AppCtx;
import com.velvovan.djzx.net.RetrofitManger;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.StringUtils;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.velvovan.djzx.utils.VerificationUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText mEtPhone;
    @BindView(R.id.check_code_et)
    EditText mCheckCode;
    @BindView(R.id.pwd_et)
    EditText mEtPwd;
    @BindView(R.id.confirm_pwd_et)
    EditText mEtConfirmPwd;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.register_agreement)
    TextView mRegisterAgreement;
    @BindView(R.id.submit_info)
    Button mSubmit;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sendCode)
    Button mSendCode;
    @BindView(R.id.register_agreement_ll)
    LinearLayout mLinearLayout;

    /**
     * Toolbar text taken from the "title" intent extra in onCreate.
     */
    private String title;
    /**
     * Input values copied from the fields by checkAccount; login reuses mPhone and mPwd after
     * registration succeeds.
     */
    private String mCode;
    private String mPwd;
    private String mConfirmPwd;
    private String mPhone;
    /**
     * Holds "forgotPwd" for the reset flow; any other value, including null, selects registration.
     */
    private String mFlag;
    /**
     * Created once in initView, so every successful send restarts the same timer.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        title = getIntent().getStringExtra("title");
        // Read before initView because initView uses mFlag to decide whether the agreement row is
        // shown.
        mFlag = getIntent().getStringExtra("theFlag");
        initView();

    }

    private void initView() {
        // In registration the submit button starts unclickable and is enabled only when the
        // agreement checkbox is ticked.
        mCheckBox.setChecked(false);
        mSubmit.setClickable(false);
        // Counts 120000 ms in 1000 ms steps. For example, a tick at 119500 ms left shows "119秒"
        // through integer division in onTick.
        time = new TimeCount(120000, 1000);
        initToolBar(mToolbar, true, "");
        mTitle.setText(title);
        // The reset flow needs no agreement, so the row is hidden and submit is enabled at once.
        if ("forgotPwd".equals(mFlag)) {
            mLinearLayout.setVisibility(View.GONE);
            mSubmit.setBackgroundResource(R.drawable.bg_blue_btn);
            mSubmit.setClickable(true);
        }
        mRegisterAgreement.setText(Html.fromHtml("我同意" +
                "<font color=\"#F4423D\">示例服务平台用户注册协议"));
    }


    /**
     * Checks run in order and stop at the first failure with one toast: phone format, password
     * rule, non-empty code, then matching confirmation. For example, a bad phone number with an
     * empty code shows only the phone message. The fields are trimmed, so leading or trailing
     * spaces in the password are dropped before sending.
     */
    private void checkAccount() {
        mPhone = mEtPhone.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        mConfirmPwd = mEtConfirmPwd.getText().toString().trim();
        mCode = mCheckCode.getText().toString().trim();
        if (!VerificationUtils.matcherPhoneNum(mPhone)) {
            MyToast.show(getApplicationContext(), "手机号格式不正确");
        } else if (!VerificationUtils.matcherPassword(mPwd)) {
            MyToast.show(getApplicationContext(), "请输入6-12位非纯数字、英文的密码");
        } else if (!StringUtils.isNotEmpty(mCode)) {
            MyToast.show(getApplicationContext(), "请输入验证码");
        } else if (!mPwd.equals(mConfirmPwd)) {
            MyToast.show(getApplicationContext(), "请检查两次输入密码是否一致");
        } else {
            // The same three keys are sent to both the register and forgetPwd endpoints.
            Map<String, String> map = new HashMap<>();
            map.put("userName", mPhone);
            map.put("passWord", mPwd);
            map.put("mobileCode", mCode);
            if ("forgotPwd".equals(mFlag)) {
                forgotPwd(map);
            } else {
                register(map);
            }
        }
    }


    @OnClick({R.id.sendCode, R.id.submit_info, R.id.register_agreement, R.id.checkBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_agreement:
                WebViewActivity.runActivity(this, "用户注册协议", Apis.userAgreement);
                break;
            case R.id.checkBox:
                // The click has already toggled the box, so its new checked state decides whether
                // submit gets the blue background and is enabled, or the green one and is
                // disabled.
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(true);
                    mSubmit.setBackgroundResource(R.drawable.bg_blue_btn);
                    mSubmit.setClickable(true);
                } else {
                    mCheckBox.setChecked(false);
                    mSubmit.setBackgroundResource(R.drawable.bg_green_btn);
                    mSubmit.setClickable(false);
                }
                break;
            case R.id.sendCode:
                // Stored in the field because sendCode reads mPhone rather than taking a
                // parameter.
                mPhone = mEtPhone.getText().toString().trim();
                if (!VerificationUtils.matcherPhoneNum(mPhone)) {
                    MyToast.show(getApplicationContext(), "手机号格式不正确");
                } else {
                    sendCode();
                }
                break;
            case R.id.submit_info:
                checkAccount();
                break;
            default:
                break;
        }
    }


    /**
     * 稽核短信是否正确 成功 则可以进行注册
     */
    public void register(Map map) {
        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the toasts and login() run on the UI thread.
        RetrofitManger.getApiService()
                .register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ErrorCodeBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ErrorCodeBean bean) {
                        // Only "000000" counts as success. The two listed error codes show toasts,
                        // and any other code is ignored without feedback.
                        switch (bean.code) {
                            case "000000":
                                MyToast.showLong(getApplicationContext(), "注册成功");
                                // Chains a login with the credentials just registered, so the user
                                // does not sign in a second time.
                                login();
                                break;
                            case "060004":
                                MyToast.show(getApplicationContext(), "请检查您的验证码是否正确");
                                break;
                            case "060005":
                                MyToast.show(getApplicationContext(), "您已经注册过了,请登录");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure of the request, not only a lost connection, shows this same
                        // network message.
                        MyToast.show(getApplicationContext(), "检查您的网络是否正确");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 忘记密码
     */
    public void forgotPwd(Map maps) {
        // Uses separate success and error Consumers instead of a full Observer. A success code
        // closes the screen so the user returns to the previous one.
        RetrofitManger.getApiService()
                .forgetPwd(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ErrorCodeBean>() {
                    @Override
                    public void accept(ErrorCodeBean bean) throws Exception {
                        switch (bean.code) {
                            case "000000":
                                MyToast.show(getApplicationContext(), "密码修改成功");
                                finish();
                                break;
                            case "060004":
                                MyToast.show(getApplicationContext(), "请检查验证码是否正确");
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        MyToast.show(getApplicationContext(), "检查您的网络是否正确");
                    }
                });
    }


    /**
     * 发送短信 成功 同时开始计时
     */
    public void sendCode() {
        // The phone number was checked in onViewClicked before this call. The countdown starts
        // only on code "000000", so failed sends leave the button clickable.
        RetrofitManger.getApiService()
                .getMobileCode(mPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ErrorCodeBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ErrorCodeBean bean) {
                        switch (bean.code) {
                            case "000000":
                                MyToast.show(getApplicationContext(), "发送成功");
                                time.start();//倒计时
                                break;
                            case "060003":
                            // Both codes fall through to the same generic retry message.
                            case "060004":
                                MyToast.show(getApplicationContext(), "出现异常,请稍后再试");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        MyToast.show(getApplicationContext(), "检查您的网络是否正确");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 注册成功后直接登录
     */
    public void login() {
        // Sends mPhone and mPwd as stored by checkAccount. Nothing happens on screen when
        // bean.success() is false.
        RetrofitManger.getApiService()
                .login(mPhone, mPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LoginBean bean) {
                        if (bean.success()) {
                            MyToast.show(getApplicationContext(), "登录成功");
                            // Saves the login result and credentials before navigating so later
                            // screens see the user as signed in.
                            UpdateSomeState.updateUserInfo(RegisterActivity.this, bean, mPhone, mPwd);
                            // Closes every tracked non-null activity so only the binding screen
                            // remains after this one finishes.
                            for (Activity activity : AppCtx.list) {
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                            MemberBindingActivity.runActivity(RegisterActivity.this, "from_register");
                            finish();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        MyToast.show(getApplicationContext(), "网络链接出现问题，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Inner class, so it can update mSendCode directly. It keeps the button disabled while
     * counting and re-enables it with a resend label when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSendCode.setText("重新发送");
            mSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabled again on every tick, so a click during the countdown cannot start a second
            // request.
            mSendCode.setClickable(false);
            mSendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
