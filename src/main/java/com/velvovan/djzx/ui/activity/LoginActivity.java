/*
 * Lets a user sign in with a phone number and password. On creation the two fields are prefilled
 * from locally stored credentials. The login button checks the format of both fields and then
 * sends them through the Retrofit API service on an IO thread. The reply code is turned into a
 * toast; on success the stored user record is updated, every activity in the shared AppCtx.list is
 * finished and MainActivity is started. The toolbar link and the forgot-password text both open
 * RegisterActivity with a title and a "theFlag" extra.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.app.AppCtx;
import com.velvovan.djzx.net.RetrofitManger;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.velvovan.djzx.utils.UserLocalData;
import com.velvovan.djzx.utils.VerificationUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_toolbar)
    TextView mTitle;

    @BindView(R.id.title_others)
    TextView mRegister;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_pwd)
    EditText mEtPassword;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    @BindView(R.id.tv_admin_login)
    TextView mTvAdminLogin;

    private ACache mACache;
    private String mUsername;
    private String mPwd;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers this screen in the shared list, so a successful login here or elsewhere
        // finishes it along with the other screens.
        AppCtx.list.add(this);
        initViews();
    }

    private void initViews() {
        mACache = ACache.get(getApplication());
        initToolBar(mToolbar,true,"");
        mTitle.setText("登录");
        mRegister.setText("注册");
        setSupportActionBar(mToolbar);
        // Prefill runs last in setup, so a returning user sees the stored phone and password
        // already entered.
        setNameAndPsd();
    }

    //检查手机号与密码
    private void checkAccount() {
        // The trimmed values go into fields because login() reads mUsername and mPwd rather than
        // taking parameters; calling login() directly skips both this assignment and the format
        // checks.
        mUsername = mEtPhone
                .getText()
                .toString().trim();
        mPwd = mEtPassword
                .getText()
                .toString().trim();

        // The phone is checked first, so when both inputs are invalid only the phone message
        // appears; either failure returns before any network call.
        if (!VerificationUtils.matcherPhoneNum(mUsername)) {
            MyToast.show(getApplicationContext(),"手机号格式不正确");
            return;
        }
        if (!VerificationUtils.matcherPassword(mPwd)) {
            MyToast.show(getApplicationContext(),"密码格式不正确");
            return;
        }
        login();
    }

    /**
     * The fourth id is numeric and has no case in the switch, so clicks on it fall through with no
     * action.
     */
    @OnClick({R.id.btn_login, R.id.title_others,R.id.tv_forget_pwd, 2131296897})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.btn_login: //登录
                   checkAccount();
                break;
            case R.id.title_others: //注册
                intent = new Intent();
                intent.putExtra("title","注册");
                intent.putExtra("theFlag","register"); //标志位
                intent.setClass(this,RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                // Both links open RegisterActivity; only the "title" and "theFlag" extras differ.
                intent = new Intent();
                intent.putExtra("title","忘记密码");
                intent.putExtra("theFlag","forgotPwd");
                intent.setClass(this,RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * The request runs on an IO thread and results are delivered on the main thread, so the toasts
     * and startActivity calls below run on the UI thread.
     */
    public void login() {
        RetrofitManger.getApiService().login(mUsername,mPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe (@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext (@NonNull LoginBean bean) {
                        int resultCode;
                        // The server code is mapped in two steps, first to an int and then to an
                        // action. For example "060003" gives 0 and the not-registered toast,
                        // "060002" gives 1 and the wrong-password toast, and "000000" gives 2 and
                        // success. Any other code gives -1, which matches no case, so nothing is
                        // shown.
                        String code = bean.getCode();
                        switch (code) {
                            case "060002":
                                resultCode = 1;
                                break;
                            case "060003":
                                resultCode = 0;
                                break;
                            case "000000":
                                resultCode = 2;
                                break;
                            default:
                                resultCode = -1;
                                break;
                        }

                        switch (resultCode) {
                            case 0: {
                                MyToast.show(getApplicationContext(),"您的手机号还未注册,请注册");
                            }
                            break;
                            case 1: {
                                MyToast.show(getApplicationContext(),"请检查您输入的密码是否有误！");
                            }break;
                            case 2: {
                                MyToast.show(getApplicationContext(),"登录成功");
                                // Persists the reply together with the credentials just typed,
                                // before any screen is closed.
                                UpdateSomeState.updateUserInfo(LoginActivity.this, bean, mUsername, mPwd);

                                //关闭其他所有界面
                                for (Activity activity : AppCtx.list) {
                                    if (activity != null)
                                        activity.finish();
                                }
                                //跳转到主页面
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                                finish();
                            }
                            break;
                        }
                    }
                    @Override
                    public void onError (@NonNull Throwable e) {
                        // Any failure of the request or the parsing shows the same network
                        // message, and the fields keep their text so the user can retry.
                        MyToast.show(getApplicationContext(),"网络链接出现问题，请稍后再试");
                    }

                    @Override
                    public void onComplete () {
                    }
                });
    }
    /**
     * A missing stored value sets an empty string, so the field is cleared rather than keeping
     * older text.
     */
    private void setNameAndPsd(){
        String userName = UserLocalData.getUserName(getApplicationContext());
        String userPsd = UserLocalData.getUserPsd(getApplicationContext());
        if(userName!=null){
            mEtPhone.setText(userName);
        }else{
            mEtPhone.setText("");
        }
        if(userPsd!=null){
            mEtPassword.setText(userPsd);
        }else{
            mEtPassword.setText("");


        }

    }
}
