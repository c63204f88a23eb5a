/*
 * Collects a member's personal details on one form and submits them to bind the account identified
 * by the stored phone number. Sex, area, nation, education and political status are chosen through
 * picker dialogs whose callbacks write both the shown text and backing fields. Area data is
 * fetched from the server each time the area field is tapped. Pressing the bind button rereads
 * every input and validates the fields in a fixed order, stopping with a toast at the first
 * failure, and then posts all values. The server's result code decides whether the container shows
 * the success screen, a tip dialog appears, or a failure toast is shown.
 */
package com.velvovan.djzx.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.AreaBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;
import com.velvovan.djzx.utils.CustomDialog;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PickerViewUtils;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此页面支持会员自己绑定个人信息
 */
public class MemberBindFragment extends BaseFragment {
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.sex_et)
    EditText mSexEt;
    @BindView(R.id.work_unit_et)
    EditText mWorkUnitEt;
    @BindView(R.id.area_text)
    TextView mAreaTv;
    @BindView(R.id.nation_text)
    TextView mNationTv;
    @BindView(R.id.nation_place_et)
    EditText mNationPlaceEt;
    @BindView(R.id.education_text)
    TextView mEducationTv;
    @BindView(R.id.political_text)
    TextView mPoliticalTv;
    @BindView(R.id.hire_date_et)
    EditText mHireDateEt;

    /**
     * Account phone number read once in onCreate and sent as umAccount in the bind request.
     */
    private String phone;
    private Context mContext;
    /**
     * Set only by the area picker callback; checkInput judges whether an area was chosen by this
     * id, not by the area text.
     */
    private String mAddressId;
    private String mAddressName;
    private String mIdCard;
    private String mUmName;
    private String mSex;
    /**
     * Set only by the sex picker; validation requires it, and this id, not the displayed label, is
     * sent as umSex.
     */
    private String mSexId;
    private String mWorkUnit;
    private String educationStr;
    private String nationStr;
    private String politicalStr;
    private String hireDateStr;
    /**
     * Replaced by each successful area response; it is not reused, because every tap on the area
     * field loads the data again.
     */
    private List<AreaBean.Area> areaList;
    private String nationPlaceStr;
    /**
     * Filled once by init and reused every time the nation picker opens.
     */
    private List<PickerViewBean.PickerView> nationList;

    public static MemberBindFragment newInstance() {
        return new MemberBindFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the view is created, because init, the touch listener and the picker
        // calls all pass it to PickerViewUtils.
        mContext = getActivity();
        //获取手机号码
        phone = UserLocalData.getUserName(mContext);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_bind, container, false);
        // Binding must come before init, which attaches a listener to mSexEt and would otherwise
        // find it null.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Parses the nation options once and makes the sex field open a picker instead of the
     * keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        //解析民族数据
        nationList = PickerViewUtils.parseData(getActivity());
        //设置性别
        mSexEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_DOWN opens the picker once per touch, rather than again on
                // the move and up events of the same gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    PickerViewUtils.hideSoftInput(mContext, mSexEt);
                    PickerViewUtils.showPickerView(getActivity(), ModelData.getSex(), new PickerViewUtils.OnSelectListener() {
                        @Override
                        public void onSelect(String option1, String optionID) {
                            // option1 is the label shown in the field; optionID is kept separately
                            // because the request sends the id.
                            mSex = option1;
                            mSexId = optionID;
                            mSexEt.setText(option1);
                        }
                    }, "性别选择");
                }
                // Returning false leaves the event unconsumed, so the EditText still receives its
                // normal touch handling.
                return false;
            }
        });
    }

    /**
     * 请求地址省市级数据
     */
    public void loadArea() {
        // NO_CACHE forces a new request on every tap, so the picker opens only after the response
        // arrives; on error no picker appears.
        OkGo.<String>post(Apis.findAddressArea)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The picker is built from the response body; a selection writes the label
                        // to the area text and mAddressName, and the id to mAddressId.
                        AreaBean areaBean = GsonUtil.processJSON(s, AreaBean.class);
                        areaList = areaBean.responsebody;
                        PickerViewUtils.showAreaPickerView(mContext, areaList, new PickerViewUtils.OnAreaListener() {
                            @Override
                            public void onArea(String option1, String optionID) {
                                mAreaTv.setText(option1);
                                mAddressName = option1;
                                mAddressId = optionID;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Handles the four selector texts and the bind button; the binding class routes their clicks
     * here.
     */
    @OnClick({R.id.area_text, R.id.nation_text, R.id.education_text, R.id.political_text, R.id.btn_binding})
    public void onViewClicked(View view) {
        //监听点击事件,隐藏软键盘
        PickerViewUtils.hideSoftInput2(mContext, mNameEt);
        // Each text input is told to hide its keyboard, because any of them may hold focus when a
        // selector is tapped.
        PickerViewUtils.hideSoftInput2(mContext, etId);
        PickerViewUtils.hideSoftInput2(mContext, mWorkUnitEt);
        PickerViewUtils.hideSoftInput2(mContext, mNationPlaceEt);
        PickerViewUtils.hideSoftInput2(mContext, mHireDateEt);

        switch (view.getId()) {
            case R.id.area_text:
                // The area picker opens later, when loadArea's request succeeds, not during this
                // call.
                loadArea();
                break;
            case R.id.nation_text:
                //选择民族
                PickerViewUtils.showPickerView(mContext, nationList, new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String option1, String optionID) {
                        nationStr = option1;
                        mNationTv.setText(option1);
                    }
                }, getString(R.string.nation));
                break;
            case R.id.education_text:
                //选择学历
                PickerViewUtils.showPickerView(mContext, ModelData.getEducation(), new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String option1, String optionID) {
                        educationStr = option1;
                        mEducationTv.setText(option1);
                    }
                }, getString(R.string.education));
                break;
            case R.id.political_text:
                //选择政治面貌
                PickerViewUtils.showPickerView(mContext, ModelData.getPoliticsFace(), new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String option1, String optionID) {
                        politicalStr = option1;
                        mPoliticalTv.setText(option1);
                    }
                }, getString(R.string.political_countenance));
                break;
            case R.id.btn_binding:
                //绑定
                checkInput();
                break;
        }
    }

    /**
     * 校验输入框
     */
    private void checkInput() {

        //获取输入框
        mIdCard = etId.getText().toString().trim();
        // Every field is reread and trimmed from its view, so the label fields set by the pickers
        // are overwritten with what is displayed.
        mUmName = mNameEt.getText().toString().trim();
        mSex = mSexEt.getText().toString().trim();
        mWorkUnit = mWorkUnitEt.getText().toString().trim();
        // mAddressName is refreshed from the text, but area validity is judged by mAddressId
        // further down.
        mAddressName = mAreaTv.getText().toString().trim();
        nationStr = mNationTv.getText().toString().trim();
        nationPlaceStr = mNationPlaceEt.getText().toString().trim();
        educationStr = mEducationTv.getText().toString().trim();
        politicalStr = mPoliticalTv.getText().toString().trim();
        hireDateStr = mHireDateEt.getText().toString().trim();


        // Checks run in this order and return at the first failure, so one press shows one toast;
        // an empty name plus a missing sex shows only the name message.
        if (TextUtils.isEmpty(mUmName)) {
            MyToast.show(mContext, getString(R.string.input_name));
            return;
        }

        // Sex is validated by its picker id, so the field fails unless a choice was made in the
        // picker.
        if (TextUtils.isEmpty(mSexId)) {
            MyToast.show(mContext, getString(R.string.chose_sex));
            return;
        }

        // Only the length is checked: 15 or 18 characters pass, so a 17-character entry fails and
        // any 18-character entry passes.
        if (TextUtils.isEmpty(mIdCard)||(mIdCard.length()!=15&&mIdCard.length()!=18)) {
            MyToast.show(mContext, getString(R.string.input_right_id_card));
            return;
        }

        if (TextUtils.isEmpty(mWorkUnit)) {
            MyToast.show(mContext, getString(R.string.input_work_unit));
            return;
        }

        if (TextUtils.isEmpty(mAddressId)) {
            MyToast.show(mContext, getString(R.string.chose_area));
            return;
        }

        // A selector text equal to the input_nation string is treated as no choice, the same as an
        // empty one; education and political status below follow the same rule.
        if (TextUtils.isEmpty(nationStr) || getString(R.string.input_nation).equals(nationStr)) {
            MyToast.show(mContext, getString(R.string.input_nation));
            return;
        }

        if (TextUtils.isEmpty(nationPlaceStr)) {
            MyToast.show(mContext, getString(R.string.input_native_place));
            return;
        }

        if (TextUtils.isEmpty(educationStr) || getString(R.string.input_education).equals(educationStr)) {
            MyToast.show(mContext, getString(R.string.input_education));
            return;
        }

        if (TextUtils.isEmpty(politicalStr) || getString(R.string.input_political_countenance).equals(politicalStr)) {
            MyToast.show(mContext, getString(R.string.input_political_countenance));
            return;
        }

        if (TextUtils.isEmpty(hireDateStr)) {
            MyToast.show(mContext, getString(R.string.input_hire_date));
            return;
        }
        //会员绑定
        verificationMember();
    }

    /**
     * 会员绑定
     */
    private void verificationMember() {
        // Sends all the validated values as form parameters; sex and area go as ids, while nation,
        // political status and education go as labels.
        OkGo.<String>post(Apis.verification2)
                .params("idcard", mIdCard)
                .params("umAccount", phone)
                .params("umName", mUmName)
                .params("umSex", mSexId)
                .params("workunit", mWorkUnit)
                .params("umAddressId", mAddressId)
                .params("nation", nationStr)
                .params("political", politicalStr)
                .params("education", educationStr)
                .params("nativeplace", nationPlaceStr)
                .params("hiredate", hireDateStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // optString returns an empty string for missing keys, so a response
                            // without a code falls through to the default branch.
                            String code = obj.optString("code");
                            String createTime = obj.optString("createtime");
                            String isComplete = obj.optString("iscomplete");
                            switch (code) {
                                // Sets user_status to 2, stores the create time and the member
                                // summary, and then swaps in the success screen, which reads those
                                // stored values in its onCreate.
                                case "000000":
                                    //进入绑定成功页面
                                    PreferenceUtils.putString("user_status", "2");
                                    PreferenceUtils.putString("create_time", createTime);
                                    UserLocalData.putMemberInfo(mContext, mUmName, mSex, mWorkUnit, mAddressName, isComplete);
                                    // The fragment manager is null once the fragment is detached;
                                    // the screen swap is then skipped, but the stored data is
                                    // still written.
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction().replace(R.id.container, MemberBindSuccessFragment.newInstance()).commit();
                                    }

                                    break;
                                case "060003":
                                    //手机号未注册
                                    showTipsDialog(false, getString(R.string.phone_no_register));
                                    break;
                                // Only this code passes true, so confirming its dialog moves the
                                // container to the binding screen.
                                case "060004":
                                    //身份证号码未注册
                                    showTipsDialog(true, getString(R.string.no_id_card));
                                    break;
                                case "060005":
                                    //身份证号码重复
                                    showTipsDialog(false, getString(R.string.id_card_repeat));
                                    break;
                                default:
                                    MyToast.show(mContext, getString(R.string.member_binding_fail));
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON gets the same failure toast as an
                            // unknown code.
                            e.printStackTrace();
                            MyToast.show(mContext, getString(R.string.member_binding_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initData() {
    }

    /**
     * 提示对话框
     *
     * @param update,message
     */
    private void showTipsDialog(final boolean update, String message) {
        // Shows a single-button tip dialog; when update is true, confirming replaces the container
        // with MemberBindingFragment and sets user_status to 1.
        new CustomDialog(getActivity(), R.style.Dialog, message,
                new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm triggers the navigation and the dismiss call.
                        if (confirm) {
                            if (update) {
                                //进入会员绑定页面
                                if (getFragmentManager() != null) {
                                    getFragmentManager().beginTransaction().replace(R.id.container, MemberBindingFragment.newInstance()).commit();
                                }
                                // user_status is written even when the fragment manager is null
                                // and the swap is skipped.
                                PreferenceUtils.putString("user_status", "1");
                            }
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示")
                .setNegativeButton("确定")
                .setOneButton(true)
                .show();
    }

}
