/*
 * Hosts the five-tab main screen: a ViewPager holds all fragments, and the bottom tab views follow
 * the selected page through onPageSelected. At start it reads the stored flag and password. If a
 * password exists, it sends it again to the admin or member login endpoint with OkGo, which then
 * refreshes or clears the stored user. The last two tabs require a stored password, and without
 * one a LoginDialog is shown instead. It also requests coarse location, stores a read-count
 * display flag in preferences, can check for an app update and start the download service, routes
 * an "id" intent extra to a tab, and forces the default font scale.
 */
package com.velvovan.djzx.ui.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.AppCtx;
import com.velvovan.djzx.service.UpdateIntentService;
import com.velvovan.djzx.test.MainFragment;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.velvovan.djzx.ui.bean.Version;
import com.velvovan.djzx.ui.fragment.FavourableFragment;
import com.velvovan.djzx.ui.fragment.HeadlineFragmentTwo;
import com.velvovan.djzx.ui.fragment.MineFragment;
import com.velvovan.djzx.ui.fragment.WorkCircleFragment;
import com.velvovan.djzx.ui.wight.FPagerAdapter2;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.SettingUtil;
import com.velvovan.djzx.utils.StatusBarUtil;
import com.velvovan.djzx.utils.StringUtils;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.main)
    LinearLayout mMain;

    @BindView(R.id.headline)
    LinearLayout mHeadLine;

    @BindView(R.id.favourable)
    TextView mFavourable;

    @BindView(R.id.workmates_circle)
    LinearLayout mWorkmatesCirCle;

    @BindView(R.id.mine)
    LinearLayout mMine;

    private List<Fragment> fragmentList;
    private Fragment[] fragments;
    private String[] titles;
    private String[] tabTitles = {"首页", "工头条", "慧服务", "工友圈", "我的"};


    /**
     * Set in onCreate, so it always refers to the most recently created instance.
     */
    public static MainActivity mActivity;
    private LoginDialog mLoginDialog;
    private String mPwd;
    private String mFlag;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Being in AppCtx.list lets LoginActivity's success path finish this instance before it
        // starts a new one.
        AppCtx.list.add(this);
        mActivity = this;
        ButterKnife.bind(this);
        // Both values are read only once here. checkPwd sends this cached mPwd, while
        // onViewClicked reads the password again on every click.
        mFlag = UserLocalData.getFlag(getApplicationContext());
        mPwd = UserLocalData.getUserPsd(getApplicationContext());
        //沉浸状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initView();
        isShowReadNum();
    }

    private void initView () {
        initFragment();
        //在6.0版本获取定位权限
        getPermissions();

        // With no stored password there is no check. Flag "1" selects the admin endpoint, and any
        // other value, null included, selects the member endpoint.
        if (StringUtils.isNotEmpty(mPwd)) {
            if ("1".equals(mFlag)) { //管理员登录
                checkPwd(Apis.loginAdmin);
            } else {  //工人登陆
                checkPwd(Apis.memberLogin);
            }
        }
        // Created once and reused by the two guarded tabs in onViewClicked, then dismissed in
        // onDestroy.
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog(this, R.style.Dialog);
        }
    }


    int currentTabPosition = 0;

    private void initFragment () {
        fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new HeadlineFragmentTwo());
        fragmentList.add(new FavourableFragment());
        fragmentList.add(new WorkCircleFragment());
        fragmentList.add(new MineFragment());
        FPagerAdapter2 fPagerAdapter = new FPagerAdapter2(getSupportFragmentManager(), fragmentList, tabTitles);
        // An offscreen limit equal to the page count keeps all five fragments alive, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(fPagerAdapter);

        // Converts 16dp to pixels for the gap shown between pages while swiping.
        mViewPager.setPageMargin(SettingUtil.dip2px(this, 16));

        mViewPager.addOnPageChangeListener(this);

        //把mainFragment对应的按钮设置为选中
        mMain.setSelected(true);
        // Runs after the adapter is set, so a tab requested by the launching intent's "id" extra
        // can be selected.
        showSwitchFragment();
    }


    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected (int position) {
        //切换页面时取消之前的tab选中状态
        resetTab();
        // Positions follow the order of fragmentList: 0 home, 1 headline, 2 favourable, 3 work
        // circle, 4 mine.
        switch (position) {
            case 0:
                mMain.setSelected(true);
                break;
            case 1:
                mHeadLine.setSelected(true);
                break;
            case 2:
                mFavourable.setSelected(true);
                break;
            case 3:
                mWorkmatesCirCle.setSelected(true);
                break;
            case 4:
                mMine.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged (int state) {
    }

    @OnClick({R.id.main, R.id.headline, R.id.favourable, R.id.workmates_circle, R.id.mine})
    public void onViewClicked(View view) {
        // Read on every click, so a login or logout since onCreate is taken into account.
        String userPsd = UserLocalData.getUserPsd(getApplicationContext());
        switch (view.getId()) {
            case R.id.main: //首页
                // Jumps without animation; the tab highlight changes in onPageSelected, not here.
                mViewPager.setCurrentItem(0,false);
                break;
            case R.id.headline: //工头条
                mViewPager.setCurrentItem(1, false);
                break;

            case R.id.favourable: //优惠--慧服务
                mViewPager.setCurrentItem(2, false);
                break;

            case R.id.workmates_circle: //工友圈
                // Without a stored password the dialog appears and the page stays as it is; if the
                // dialog were null, the page would open anyway.
                if (TextUtils.isEmpty(userPsd) && mLoginDialog != null) {
                    mLoginDialog.show();
                } else {
                    mViewPager.setCurrentItem(3,false);
                }
                break;

            case R.id.mine: //我的
                if (TextUtils.isEmpty(userPsd) && mLoginDialog != null) {
                    mLoginDialog.show();
                } else {
                    mViewPager.setCurrentItem(4,false);
                }
                break;
        }
    }

    /**
     * All five are cleared before onPageSelected sets one, so only one tab shows as selected.
     */
    private void resetTab () {
        mMain.setSelected(false);
        mHeadLine.setSelected(false);
        mFavourable.setSelected(false);
        mWorkmatesCirCle.setSelected(false);
        mMine.setSelected(false);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key does not stack dialogs. Returning
        // true consumes the key, so the activity is not closed directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showExitDialog () {
        new AlertDialog.Builder(this)
                //设置对话框标题
                .setTitle("温馨提示：")
                //设置显示的内容
                .setMessage("您确定要退出吗？" + "\n")
                //添加确定按钮，并监听按钮事件
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        // Finishes only this activity; other entries in AppCtx.list are left
                        // untouched.
                        finish();

                    }
                })
                //添加取消按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    //判断密码是否一致
    public void checkPwd (String url) {
        // The username is read fresh from storage, while the password is the value cached in
        // onCreate.
        final String username = UserLocalData.getUserName(getApplicationContext());
        OkGo.<String>post(url)
                .params("userName", username)
                .params("passWord", mPwd)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess (String s, Call call, Response response) {
                        // "060002" clears the stored user and asks for a new login, "000000"
                        // refreshes the user info with the same credentials, and any other code
                        // clears the user and resets the real-name status flag.
                        LoginBean bean = GsonUtil.processJSON(s, LoginBean.class);
                        String code = bean.getCode();
                        if ("060002".equals(code)) {
                            UserLocalData.cleanUser(getApplicationContext());
                            MyToast.show(getApplicationContext(), "您的密码发生变化,请重新登录！");
                        } else if ("000000".equals(code)) {
                            UpdateSomeState.updateUserInfo(MainActivity.this, bean, username, mPwd);
                        } else {
                            if (mPwd != null) {
                                //其他情况清除用户信息
                                UserLocalData.cleanUser(getApplicationContext());
                                //参加实名认证状态
                                PreferenceUtils.putBoolean("join_personal_status", false);
                            }
                        }
                    }
                });
    }

    //判断是否显示工头条阅读数
    private void isShowReadNum () {
        // Sent without cache, so each launch stores the server's current status under
        // "show_read_num". On error the default handling runs and the value stored before is kept.
        OkGo.<String>post(Apis.syxsjList)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess (String s, Call call, Response response) {
                        InformationBean informationBean = GsonUtil.processJSON(s, InformationBean.class);
                        PreferenceUtils.putString("show_read_num", informationBean.status);
                    }

                    @Override
                    public void onError (Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    public void getPermission () {
        // When permission has never been asked for, shouldShowRequestPermissionRationale returns
        // false, so this path shows the settings dialog rather than a request.
        if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有取得定位权限，提示用户手动打开定位权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION)) {
                // The rationale case asks again directly, with REQUEST_CODE.
                ActivityCompat.requestPermissions(this, new String[]{ACCESS_COARSE_LOCATION}, REQUEST_CODE);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("获取位置权限")
                        .setMessage("请您开位置权限在使用\n设置路径：设置->应用->张家港职工驿站->权限")
                        //添加确定按钮，并监听按钮事件
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                //跳转到设置中手动开启权限
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI with this app's package name opens its details
                                // page in the system settings, where the user can grant the
                                // permission.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        //添加取消按钮
                        .setNegativeButton("以后", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                            }
                        })
                        .show().setCanceledOnTouchOutside(true);
            }
        }
    }

    //请求状态码
    private static final int REQUEST_CODE = 0x0049;

    //6.0以上获取定位权限
    private final int SDK_PERMISSION_REQUEST = 127;

    @TargetApi(23)
    private void getPermissions () {
        // Runtime permissions exist from API 23 (M); below that, permissions are granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{ACCESS_COARSE_LOCATION}, SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Treated as denied when the first entry is not coarse location or was not
                // granted; an empty result array, as from a cancelled request, is skipped.
                if (grantResults.length > 0 && (!permissions[0].equals(ACCESS_COARSE_LOCATION) || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {   //有权限没有通过
                    // After a denial, a false rationale means the user asked not to be prompted
                    // again, so only the settings page can grant it; otherwise nothing is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION)) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage("请您打开位置权限在使用\n设置路径：设置->应用->张家港职工驿站->权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick (DialogInterface dialog, int which) {
                                        //跳转到设置中手动开启权限
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick (DialogInterface dialog, int which) {
                                    }
                                }).create();
                        dialog.show();
                    }
                }
                break;
        }
    }

    public void updateApp () {
        // Success needs code "000000". The first response entry supplies field2 as the download
        // path, and field1 equal to "1" selects a single-button dialog. An empty list or null
        // fields throw inside the try, which is swallowed, so no dialog appears.
        OkGo.<String>post(Apis.isUpdate)
                .params("num", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess (String s, Call call, Response response) {
                        Version version = GsonUtil.processJSON(s, Version.class);
                        if (version.getCode().equals("000000")) {
                            try {
                                String downUrl = version.getResponseBody().get(0).getField2();
                                if (version.getResponseBody().get(0).getField1().equals("1")) {
                                    showUpdateDialog(true, downUrl);
                                } else {
                                    showUpdateDialog(false, downUrl);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onError (Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void showUpdateDialog (final boolean oneButton, final String apkUrl) {
        new CustomDialog(MainActivity.this, R.style.Dialog, "版本升级", new CustomDialog.OnCloseListener() {
            @Override
            public void onClick (Dialog dialog, boolean confirm) {
                // Only the confirm path is handled here: it starts the download, and in one-button
                // mode the dialog is left open.
                if (confirm) {
                    toIntentServiceUpdate(apkUrl);
                    if (!oneButton) {
                        dialog.dismiss();
                    }
                }
            }
        }).setTitle(getString(R.string.have_new_version))
                .setNegativeButton(getString(R.string.next_again))
                .setPositiveButton(getString(R.string.need_upgrade))
                .setOneButton(oneButton)
                .show();
    }

    private void toIntentServiceUpdate (String apkUrl) {
        Intent intent = new Intent(MainActivity.this, UpdateIntentService.class);
        intent.setAction("com.velvovan.djzx.action.UPDATE");
        intent.putExtra("appName", "zjg");
        // The full download URL is Apis.picIp followed by the path from the server.
        intent.putExtra("downUrl", Apis.picIp + apkUrl);
        startService(intent);
    }

    private void showSwitchFragment () {
        // The "id" extra picks the tab: 200 goes to 3, 300 to 1 and 400 to 4. A missing or other
        // value leaves the current page.
        int position = getIntent().getIntExtra("id", 0);
        switch (position) {
            case 200:
                // Unlike the tab clicks, these calls use the default animated scroll.
                mViewPager.setCurrentItem(3);
                break;
            case 300:
                mViewPager.setCurrentItem(1);
                break;
            case 400:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes showSwitchFragment read the new extras instead of
        // those of the launching intent.
        setIntent(intent);
        showSwitchFragment();
    }

    //屏蔽系统字体和大小
    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        // Calling getResources applies its font-scale reset before the new configuration is passed
        // on.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources () {
        Resources res = super.getResources();
        // Any scale other than 1 is reset to the default configuration, so the system font-size
        // setting does not change text here. The check runs on every getResources call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
        }
    }

}
