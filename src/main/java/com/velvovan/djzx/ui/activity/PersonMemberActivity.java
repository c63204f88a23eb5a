/*
 * Runs a personal membership sign-up form: most fields are filled through pop-up pickers, and the
 * collected values are posted to the membership endpoint. onCreate reads the member id and builds
 * the fixed pickers (sex, nation, politics, education, birth date) in initView, then requests the
 * area list. The area picker exists only once that list arrives, either from the network or from
 * the ACache copy. Choosing an area sets mAddressId and fetches that area's enterprises, which
 * builds the enterprise picker or records the 060003 "no enterprise" code. The submit button runs
 * checkInput, which calls submitInformation only when every checked field is non-empty.
 */
package com.velvovan.djzx.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.AreaBean;
import com.velvovan.djzx.ui.bean.AreaEnterpriseBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;
import com.velvovan.djzx.utils.GetJsonDataUtil;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PickerViewUtils;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人入会界面
 */

public class PersonMemberActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the touch listeners pass it when hiding the soft keyboard.
     */
    private Context mContext;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.sex_et)
    EditText sexEt;
    @BindView(R.id.birth_et)
    EditText birthEt;
    @BindView(R.id.nation_et)
    EditText nationEt;
    @BindView(R.id.place_et)
    EditText placeEt;
    @BindView(R.id.politics_face_et)
    EditText politicsFaceEt;
    @BindView(R.id.education_et)
    EditText educationEt;
    @BindView(R.id.unit_location_et)
    EditText unitAreaEt;
    @BindView(R.id.work_place_et)
    EditText workPlaceEt;
    @BindView(R.id.post_et)
    EditText postEt;
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private String mName;
    private String mSex;
    private String mBirth;
    private String mNation;
    private String mPlace;
    private String mPoliticsFace;
    private String mEducation;
    private String mUnitArea;
    private String mPost;
    private String mContact;
    private ACache mCache;
    /**
     * Read once in onCreate from UserLocalData and sent unchanged as the memberId parameter of the
     * membership request.
     */
    private String memberId;
    /**
     * Id of the chosen sex entry from ModelData.getSex(). It is sent as umSex instead of the
     * visible sexEt text, so it stays null until the sex picker has been used.
     */
    private  String mSexId;
    /**
     * mAddressId is set by the area picker and gates the work place field. mEuId is set by the
     * enterprise picker, cleared whenever the area changes, and may still be null at submit time.
     */
    private String mAddressId,mEuId;//区域id,企业id
    private TimePickerView pvCustomTime;
    /**
     * The area picker (pvOptions) and the enterprise picker are built only after their network
     * responses, so both can be null. The other four are built synchronously in initView.
     */
    private OptionsPickerView sexPickerView,nationPv,politicsFacePV,educationPV,enterprisePickerView,pvOptions;
    private List<AreaBean.Area>areaList;//区域列表
    private List<AreaEnterpriseBean.AreaEnterprise> areaEnterpriseList = new ArrayList<>();//企业列表
    /**
     * Last code returned by loadAreaEnterprise. The work place touch listener compares it with
     * 060003 to decide between a toast and the enterprise picker.
     */
    private String code;//区域下企业是否为null

    /**
     * Static launcher that only needs a Context; no extras are passed, because the activity loads
     * everything it needs itself.
     */
    public static void runActivity(Context context) {
        Intent intent = new Intent(context, PersonMemberActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_member);
        // Must be set before initView, because the touch listeners created there read mContext.
        mContext = this;
        // Captured before any request is built, so submitInformation always has the id that was
        // stored when the screen opened.
        memberId = UserLocalData.getMemberId(getApplicationContext());
        initView();
        loadArea();//加载区域数据
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The cache is created before the area request is made, because the area callbacks write
        // to it on success and read from it on error.
        mCache = ACache.get(getApplication());
        initToolBar(mToolbar, true, "");//标题
        setSupportActionBar(mToolbar);
        mTitle.setText("个人入会");
        // The fixed pickers are built here, before the listeners that show them are attached. The
        // area and enterprise pickers instead wait for network data.
        showBirthTimePicker();
        loadArea();
        showSexPickerView();
        showNationPv();
        showPoliticsFacePV();
        showEducationPV();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each listener below returns false, so the touch is not consumed and the EditText still
        // handles it normally. The picker is shown on every touch event the field receives.
        sexEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PickerViewUtils.hideSoftInput(mContext,sexEt);
                sexPickerView.show();
                return false;
            }

        });
        nationEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PickerViewUtils.hideSoftInput(mContext,nationEt);
                nationPv.show();
                return false;
            }
        });

        politicsFaceEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Setting TYPE_NULL stops the field from raising the keyboard on later touches,
                // and the hide call closes a keyboard that is already open.
                politicsFaceEt.setInputType(InputType.TYPE_NULL); // 关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(politicsFaceEt.getWindowToken(), 0);
                politicsFacePV.show();
                return false;
            }
        });

        educationEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                educationEt.setInputType(InputType.TYPE_NULL); // 关闭软键盘

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(educationEt.getWindowToken(), 0);
                educationPV.show();
                return false;
            }
        });
        birthEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                birthEt.setInputType(InputType.TYPE_NULL); // 关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(birthEt.getWindowToken(), 0);
                pvCustomTime.show();
                return false;
            }
        });
        unitAreaEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                unitAreaEt.setInputType(InputType.TYPE_NULL); // 关闭软键盘
                imm.hideSoftInputFromWindow(unitAreaEt.getWindowToken(), 0);
                // pvOptions stays null until loadArea succeeds or finds cached data, so touches
                // before then do nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                return false;
            }
        });
        workPlaceEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                workPlaceEt.setInputType(InputType.TYPE_NULL); // 关闭软键盘
                imm.hideSoftInputFromWindow(workPlaceEt.getWindowToken(), 0);
                // The enterprise list depends on an area, so without mAddressId the user is only
                // told to pick an area first.
                if (TextUtils.isEmpty(mAddressId)){
                    MyToast.show(getApplicationContext(),"请您先选择区域");
                    return false;
                }
                // 060003 is the code loadAreaEnterprise stores when the chosen area has no
                // enterprises. Leaving the work place empty is then allowed, and checkInput does
                // not check this field.
                if ("060003".equals(code)) {//企业为null
                    MyToast.show(getApplicationContext(),"该区域暂时没有企业,您可以不选择");
                } else if (enterprisePickerView != null) {
                    // This can still be null right after an area change, because the area picker
                    // clears it and the new list has not arrived yet.
                    enterprisePickerView.show();
                }
                return false;
            }
        });
    }

    /*
    检查输入
     */
    private void checkInput() {
        // All ten fields are read and trimmed before any check, so a field holding only spaces
        // counts as empty.
        mName = nameEt.getText().toString().trim();
        mSex = sexEt.getText().toString().trim();
        mBirth = birthEt.getText().toString().trim();
        mNation = nationEt.getText().toString().trim();
        mPlace = placeEt.getText().toString().trim();
        mPoliticsFace = politicsFaceEt.getText().toString().trim();
        mEducation = educationEt.getText().toString().trim();
        mUnitArea = unitAreaEt.getText().toString().trim();
        mPost = postEt.getText().toString().trim();
        mContact = contactEt.getText().toString().trim();

        // Checks run in form order and stop at the first empty field. For example, with the name
        // filled but the sex empty, only the sex prompt appears and nothing is sent.
        if (TextUtils.isEmpty(mName)) {
            MyToast.show(this, getString(R.string.input_name));
            return;
        }
        if (TextUtils.isEmpty(mSex)) {
            MyToast.show(getApplicationContext(), "请输入您的性别");
            return;
        }
        if (TextUtils.isEmpty(mBirth)) {
            MyToast.show(getApplicationContext(), "请输入您的出生日期");
            return;
        }
        if (TextUtils.isEmpty(mNation)) {
            MyToast.show(getApplicationContext(), "请输入您的民族");
            return;
        }

        if (TextUtils.isEmpty(mPlace)) {
            MyToast.show(getApplicationContext(), "请输入您的籍贯");
            return;
        }
        if (TextUtils.isEmpty(mPoliticsFace)) {
            MyToast.show(getApplicationContext(), "请输入您的政治面貌");
            return;
        }
        if (TextUtils.isEmpty(mEducation)) {
            MyToast.show(getApplicationContext(), "请输入您的学历");
            return;
        }
        // The message asks for the work unit, but the value checked is the area text from
        // unitAreaEt; workPlaceEt is never validated.
        if (TextUtils.isEmpty(mUnitArea)) {
            MyToast.show(getApplicationContext(), "请输入您的工作单位");
            return;
        }
        if (TextUtils.isEmpty(mPost)) {
            MyToast.show(getApplicationContext(), "请输入您的职务");
            return;
        }
        if (TextUtils.isEmpty(mContact)) {
            MyToast.show(getApplicationContext(), "请输入您联系方式");
            return;
        }
        // Reached only when all ten checked strings are non-empty.
        submitInformation();
    }

    /**
     * Only submit_btn triggers work here; the education and politics cases are empty, because
     * their pickers are opened by the touch listeners in initView.
     */
    @OnClick({R.id.education_et, R.id.submit_btn, R.id.politics_face_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.education_et:
                break;
            case R.id.submit_btn:
                checkInput();
                break;
            case R.id.politics_face_et:
                break;
        }
    }

    /*
    提交信息
     */
    public void submitInformation() {
        // Sends the validated fields together with ids collected from the pickers: mSexId,
        // mAddressId and mEuId. The last two may be null when no area or enterprise was chosen.
        OkGo.<String>post(Apis.enterUnionMember)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("umEnterpriseId",mEuId)
                .params("umAddressId",mAddressId)
                .params("umName", mName)
                .params("umSex", mSexId)//性别
                .params("umPhone", mContact)
                .params("birthday", mBirth)
                .params("nation", mNation)
                .params("nativeplace", mPlace)
                .params("political", mPoliticsFace)
                .params("education", mEducation)
                .params("duties", mPost)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // This local code hides the field of the same name, so a submit
                            // response never changes the area-enterprise state.
                            String code = json.getString("code");
                            // Only 000000 counts as success. Any other code leaves the button
                            // enabled and shows nothing to the user.
                            if (code.equals("000000")) {
                                MyToast.show(getApplicationContext(),"申请入会成功");
                                submitBtn.setText("申请入会成功");
                                // Disabling the button after success stops a second submission
                                // from this screen.
                                submitBtn.setEnabled(false);
                                // Stores the joined flag under join_personal_status.
                                PreferenceUtils.putBoolean("join_personal_status", true);

                            }
                        } catch (JSONException e) {
                            // Unparseable bodies and a missing code key both end here; they are
                            // only logged.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /*
    时间选择
     */
    private void showBirthTimePicker() {
        // Serves as both the preselected date and the latest date allowed, so birth dates in the
        // future cannot be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Month is zero-based in Calendar, so (1900, 0, 1) is 1 January 1900, the earliest date
        // that can be picked.
        startDate.set(1900, 0, 1);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker hands over a Date, and getTime turns it into the text stored in
                // birthEt and later sent as birthday.
                birthEt.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In the custom layout, returnData is what fires onTimeSelect with
                                // the current wheel values; dismiss alone, as in the cancel
                                // button, keeps the old text.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();
    }

    private String getTime(Date date) {
        // A new formatter is made on each call, and the pattern pads the month and day. For
        // example, 5 March 1990 becomes "1990-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /*
     * 获取区域数据
     * */
    public void loadArea() {
        OkGo.<String>post(Apis.findAddressArea)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The area list is replaced and the picker is rebuilt from it, then the
                        // raw response is cached for the offline path in onError.
                        AreaBean bean = GsonUtil.processJSON(s, AreaBean.class);
                        areaList = bean.responsebody;
                        showAreaPickerView();
                        mCache.put(CacheConsts.ZJG_AREA, s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a failed request the last cached response is used instead. If none
                        // was ever cached, pvOptions stays null and the area field does nothing
                        // when touched.
                        String result = mCache.getAsString(CacheConsts.ZJG_AREA);
                        if (result != null) {
                            AreaBean bean = GsonUtil.processJSON(result, AreaBean.class);
                            areaList = bean.responsebody;
                            showAreaPickerView();
                        }
                    }
                });
    }

    /*
     * 获取区域企业
     * */
    public void loadAreaEnterprise() {
        OkGo.<String>post(Apis.findEnterpriseUnion)
                .cacheMode(CacheMode.NO_CACHE)
                .params("addressId", mAddressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AreaEnterpriseBean bean = GsonUtil.processJSON(s, AreaEnterpriseBean.class);
                        // The list and the code are stored even when the code is 060003, and the
                        // work place listener later reads that code.
                        areaEnterpriseList = bean.responsebody;
                        code = bean.code;
                        if (code.equals("060003")) {
                            MyToast.show(getApplicationContext(),"该区域暂时没有企业");
                            // The work place text is cleared again, and no enterprise picker is
                            // built, so the earlier null from the area change stays in place.
                            workPlaceEt.setText("");
                        } else {
                            showAreaEnterprise();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /*
     * 区域弹框
     * */
    private void showAreaPickerView() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes areaList directly. For example, picking the third row reads
                // areaList.get(2) for both the name and the addressId.
                String areaName = areaList.get(options1).getPickerViewText();
                unitAreaEt.setText(areaName);
                mAddressId = areaList.get(options1).addressId;
                //换了区域,原来选的企业作废
                mEuId = null;
                workPlaceEt.setText("");
                enterprisePickerView = null;
                loadAreaEnterprise();//请求区域企业
            }
        }).setTitleText("区域选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();

        // Single-level picker: the area entries supply their own labels through getPickerViewText.
        pvOptions.setPicker(areaList);//一级选择器
    }

    /*
    区域企业选择器
     */
    private void showAreaEnterprise() {
        enterprisePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reads from areaEnterpriseList as set by the latest loadAreaEnterprise response.
                // Each new area rebuilds this picker over that list.
                String enterpriseName = areaEnterpriseList.get(options1).getPickerViewText();
                workPlaceEt.setText(enterpriseName);
                mEuId = areaEnterpriseList.get(options1).euId;
            }
        }).setTitleText("区域选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();
        enterprisePickerView.setPicker(areaEnterpriseList);//一级选择器
    }

    /*
    选择性别
     */
    private void showSexPickerView() {
        // The list is final so the selection callback can read the same entries the picker
        // displays.
        final List<PickerViewBean.PickerView> sexList = ModelData.getSex();
        sexPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sexName = sexList.get(options1).getPickerViewText();
                sexEt.setText(sexName);
                // The text shown to the user and the id that is submitted are stored separately;
                // only the id goes to the server.
                mSexId = sexList.get(options1).id;
            }
        }).setTitleText("性别选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();
        sexPickerView.setPicker(sexList);//一级选择器
    }

    /*
    政治面貌选择
     */
    private void showPoliticsFacePV() {
        final List<PickerViewBean.PickerView> pCList = ModelData.getPoliticsFace();
        politicsFacePV = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String politicsFace = pCList.get(options1).getPickerViewText();
                // Only the displayed text is kept; it is read back in checkInput and sent as
                // political.
                politicsFaceEt.setText(politicsFace);

            }
        }).setTitleText("政治面貌选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();
        politicsFacePV.setPicker(pCList);//一级选择器
    }
    /*
   学历选择
    */
    private void showEducationPV() {
        final List<PickerViewBean.PickerView> pCList = ModelData.getEducation();
        educationPV = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String education = pCList.get(options1).getPickerViewText();
                // As with politics, the label text itself becomes the submitted education value.
                educationEt.setText(education);

            }
        }).setTitleText("学历教育选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();
        educationPV.setPicker(pCList);//一级选择器
    }
    /*
   民族选择
    */
    private void showNationPv() {
        // Entries come from nation.json, read by GetJsonDataUtil and turned into picker items by
        // parseData. If parsing fails, the picker has fewer entries or none.
        final List<PickerViewBean.PickerView> pCList = parseData(new GetJsonDataUtil().getJson(this, "nation.json"));
        nationPv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String nation = pCList.get(options1).getPickerViewText();
                nationEt.setText(nation);

            }
        }).setTitleText("民族选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置文字大小
                .setOutSideCancelable(false)//点击屏幕外控件不消失
                .build();
        nationPv.setPicker(pCList);//一级选择器
    }

    /**
     * Turns a JSON array of objects into PickerView items, one Gson call per element.
     */
    public ArrayList<PickerViewBean.PickerView> parseData(String result) {//Gson 解析
        ArrayList<PickerViewBean.PickerView> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                PickerViewBean.PickerView entity = gson.fromJson(data.optJSONObject(i).toString(), PickerViewBean.PickerView.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return detail;
    }
}
