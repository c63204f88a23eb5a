/*
 * Collects a volunteer application (name, sex, phone and work unit) and posts it with the stored
 * member id. The fields start out filled from locally saved member data. Tapping the sex field
 * opens a picker, and tapping the toolbar's submit text runs checkInput. checkInput validates the
 * fields in order and maps the sex label back to its id before toSubmit posts. Submit stays
 * disabled while a request is in flight; a successful or already-pending result closes the page,
 * and any other outcome enables submit again.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PickerViewUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请志愿者
 */
public class VolunteerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.title_others)
    TextView mSubmitTv;//提交
    @BindView(R.id.name_et)
    EditText mEtName;
    @BindView(R.id.sex_et)
    EditText mEtSex;
    @BindView(R.id.phone_et)
    EditText mEtPhone;
    @BindView(R.id.work_unit_et)
    EditText mEtWorkUnit;

    private String memberId;

    /**
     * A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity. An Activity context starts it in its own task without the flag.
     */
    public static void runActivity(Context context) {
        Intent intent = new Intent(context, VolunteerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer);
        // Read once at creation; later changes to the saved member id are not picked up by this
        // page.
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("申请志愿者");
        mSubmitTv.setText("提交");
        //用已保存的会员信息预填
        mEtName.setText(UserLocalData.getUmName(this));
        mEtSex.setText(UserLocalData.getUmSex(this));
        mEtPhone.setText(UserLocalData.getUserName(this));
        mEtWorkUnit.setText(UserLocalData.getWorkUnit(this));
        // Reacts only on ACTION_UP, so a tap opens one picker rather than one per touch event.
        // Returning false leaves the EditText's own touch handling in place.
        mEtSex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The keyboard is hidden before the picker is shown, so the two are not on
                    // screen together.
                    PickerViewUtils.hideSoftInput(VolunteerActivity.this, mEtSex);
                    PickerViewUtils.showPickerView(VolunteerActivity.this, ModelData.getSex(), new PickerViewUtils.OnSelectListener() {
                        @Override
                        public void onSelect(String name, String id) {
                            // Only the label is written into the field and the picked id is
                            // dropped, which is why checkInput has to recover the id by matching
                            // the label.
                            mEtSex.setText(name);
                        }
                    }, "性别选择");
                }
                return false;
            }
        });
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
    }

    private void checkInput() {
        String name = mEtName.getText().toString().trim();
        String sex = mEtSex.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String workUnit = mEtWorkUnit.getText().toString().trim();
        // Recovers the sex id by comparing the trimmed field text with each option name. If
        // nothing matches, for example empty or hand-typed text, sexId stays null and validation
        // stops at the choose-sex toast. When names repeat, the last match wins.
        String sexId = null;
        for (PickerViewBean.PickerView item : ModelData.getSex()) {
            if (item.name.equals(sex)) {
                sexId = item.id;
            }
        }
        // Checks run in the order name, sex, phone, work unit and return at the first failure, so
        // only one toast shows per tap. Phone is tested only for being non-empty.
        if (TextUtils.isEmpty(name)) {
            MyToast.show(getApplicationContext(), "请输入姓名");
            return;
        }
        if (sexId == null) {
            MyToast.show(getApplicationContext(), "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(getApplicationContext(), "请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(workUnit)) {
            MyToast.show(getApplicationContext(), "请输入工作单位");
            return;
        }
        toSubmit(name, sexId, phone, workUnit);
    }

    /**
     * 提交志愿者申请
     */
    private void toSubmit(String name, String sexId, String phone, String workUnit) {
        // Disabling submit stops a second tap from posting a duplicate application before the
        // reply arrives.
        mSubmitTv.setEnabled(false);
        // NO_CACHE makes every post go to the network instead of replaying a stored reply. umSex
        // carries the option id, not the visible label.
        OkGo.post(Apis.volunteerSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("umName", name)
                .params("umSex", sexId)
                .params("umPhone", phone)
                .params("workunit", workUnit)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean bean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        // "000000" counts as accepted and "060005" as already applied and under
                        // review; both close the page. Any other code, including a missing one,
                        // enables submit again so the user can retry.
                        if ("000000".equals(bean.code)) {
                            MyToast.show(getApplicationContext(), "申请成功,请等待审核");
                            finish();
                        } else if ("060005".equals(bean.code)) {
                            MyToast.show(getApplicationContext(), "您已申请,正在审核中");
                            finish();
                        } else {
                            MyToast.show(getApplicationContext(), "申请失败,请稍后再试");
                            mSubmitTv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.show(getApplicationContext(), "请检查您的检查网络连接");
                        mSubmitTv.setEnabled(true);
                    }
                });
    }
}
