/*
 * Collects a unit's details in an eight-field form and submits them as a membership request for
 * the logged-in member. Location and nature are chosen from lists fetched from the server when the
 * screen opens. Each list is cached on success and read back from the cache when its request
 * fails, and its picker exists only after a list has arrived. Choosing an option writes the
 * visible text into the field and the matching id into mAddressId or mNatureId, and submitInfo
 * sends those ids in place of the text. The submit button runs checkInput, which posts only when
 * every field is filled.
 */
package com.velvovan.djzx.ui.activity;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.AreaBean;
import com.velvovan.djzx.ui.bean.NatureBean;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseMemberActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title_toolbar) TextView mTitle;

    @BindView(R.id.unit_name_et) EditText unitNameEt;
    @BindView(R.id.unit_location_et) EditText unitLocationEt;
    @BindView(R.id.unit_code_et) EditText unitCodeEt;
    @BindView(R.id.unit_contact_et) EditText unitContactEt;
    @BindView(R.id.unit_nature_et) EditText unitNatureEt;
    @BindView(R.id.unit_people_num_et) EditText unitPeopleNumEt;
    @BindView(R.id.unit_representative_et) EditText unitRepresentativeEt;
    @BindView(R.id.unit_representative_job_et) EditText unitRepresentativeJobEt;
    @BindView(R.id.submit_btn) Button submitBtn;

    /**
     * Store holding the last successful area and nature responses as raw strings, under the
     * CacheConsts keys.
     */
    private ACache mCache;
    /**
     * Both pickers are null until their list loads; the touch listeners check for this before
     * showing them.
     */
    private OptionsPickerView areaPv;
    private OptionsPickerView naturePv;

    private List<AreaBean.Area> areaList;
    private List<NatureBean.Nature> natureList;

    /**
     * Member id read once in onCreate and sent with the submission.
     */
    private String memberId;
    private String mName;
    private String mLocation;
    private String mCode;
    private String mContact;
    private String mNature;
    private String mPeopleNum;
    private String mRepresentative;
    private String mRepresentativeJob;
    /**
     * Ids from the last picker choice; they stay null until the user picks an option.
     */
    private String mAddressId;
    private String mNatureId;

    public static void runActivity(Context context) {
        Intent intent = new Intent(context, EnterpriseMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_member);
        // Removes the window background, so the background behind the views comes from the layout
        // alone.
        getWindow().setBackgroundDrawable(null);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);

        memberId = UserLocalData.getMemberId(getApplicationContext());
        // initView runs before the two loads so that mCache is set when their callbacks store or
        // read cached responses.
        initView();
        loadArea();
        loadNature();
    }

    private void initView() {
        mCache = ACache.get(getApplication());
        initToolBar(mToolbar, true,"");
        setSupportActionBar(mToolbar);
        mTitle.setText("单位建会");

        // A touch switches the field to TYPE_NULL and hides the keyboard, so its value comes only
        // from the picker; returning false lets the EditText still handle the touch itself.
        unitLocationEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //当点击EditText时，隐藏输入法；
                unitLocationEt.setInputType(InputType.TYPE_NULL);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(unitLocationEt.getWindowToken(), 0);
                // If the area list has not loaded yet, or neither the network nor the cache
                // supplied one, the touch opens nothing.
                if (areaPv != null) {
                    areaPv.show();
                }
                return false;
            }
        });

        // Same handling as the location field, but it opens the nature picker.
        unitNatureEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //当点击EditText时，隐藏输入法；
                unitNatureEt.setInputType(InputType.TYPE_NULL);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(unitNatureEt.getWindowToken(), 0);
                if (naturePv != null) {
                    naturePv.show();
                }
                return false;
            }
        });

    }

    /**
     * Reads all eight fields trimmed, then checks them in form order and stops at the first empty
     * one with its own prompt, so one tap shows one message; for example, a blank name and a blank
     * phone report only the name. When all are filled it calls submitInfo, which sends these same
     * values.
     */
    private void checkInput() {
        mName = unitNameEt.getText().toString().trim();//单位名称
        mLocation = unitLocationEt.getText().toString().trim();//单位所在地
        mCode = unitCodeEt.getText().toString().trim();//组织机构代码
        mContact = unitContactEt.getText().toString().trim();//单位联系电话
        mNature = unitNatureEt.getText().toString().trim();//单位性质
        mPeopleNum = unitPeopleNumEt.getText().toString().trim();//单位人数
        mRepresentative = unitRepresentativeEt.getText().toString().trim();//主要负责人姓名
        mRepresentativeJob = unitRepresentativeJobEt.getText().toString().trim();//主要负责人职务

        if(TextUtils.isEmpty(mName)) {
            MyToast.show(getApplicationContext(), "请输入您的单位名称");
            return;
        }

        if(TextUtils.isEmpty(mLocation)) {
            MyToast.show(getApplicationContext(), "请输入您的单位所在地");
            return;
        }

        if(TextUtils.isEmpty(mCode)) {
            MyToast.show(getApplicationContext(), "请输入您的组织机构代码");
            return;
        }

        if(TextUtils.isEmpty(mContact)) {
            MyToast.show(getApplicationContext(), "请输入您的联系电话");
            return;
        }

        if(TextUtils.isEmpty(mNature)) {
            MyToast.show(getApplicationContext(), "请输入您的企业性质");
            return;
        }

        if(TextUtils.isEmpty(mPeopleNum)) {
            MyToast.show(getApplicationContext(), "请输入您的企业人数");
            return;
        }

        if(TextUtils.isEmpty(mRepresentative)) {
            MyToast.show(getApplicationContext(), "请输入您的代表人姓名");
            return;
        }

        if(TextUtils.isEmpty(mRepresentativeJob)) {
            MyToast.show(getApplicationContext(), "请输入您的代表人职务");
            return;
        }
        submitInfo();
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        // Only the submit button is routed to this method by the binding class.
        switch (view.getId()) {
            case R.id.submit_btn:
                checkInput();
                break;
        }
    }

    public void submitInfo() {
        // NO_CACHE keeps OkGo from answering or storing this request from its own cache, so each
        // tap reaches the server.
        OkGo.post(Apis.enterEnterpriseUnion)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)//用户ID
                .params("euName", mName)//名称
                .params("euCode", mCode)//组织机构代码
                .params("euAddressId", mAddressId)//所在地地址ID
                .params("euPhone", mContact)//联系电话
                .params("field2", mNatureId)//企业性质ID
                .params("field3", mPeopleNum)// 企业人数
                .params("field4", mRepresentative)//代表人姓名
                .params("field5", mRepresentativeJob)//主要负责人职务

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "000000" counts as success; the button is then relabeled
                            // and disabled, so the request can't be sent again from this screen.
                            // Any other code leaves the form as it is.
                            if(jsonObject.getString("code").equals("000000")) {
                                MyToast.show(getApplicationContext(),"申请入会成功");
                                submitBtn.setText("申请入会成功");
                                submitBtn.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            // A body that isn't JSON or has no "code" key ends up here and is only
                            // printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Fetches the area list. On success it builds the picker and caches the raw body; on failure
     * it rebuilds the picker from the cached body if there is one.
     */
    public void loadArea() {
        OkGo.post(Apis.findAddressArea)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AreaBean bean = GsonUtil.processJSON(s, AreaBean.class);
                        areaList = bean.responsebody;
                        showAreaPickerView();
                        // The raw string is stored rather than the parsed list, so the error path
                        // parses it exactly as it would a fresh response.
                        mCache.put(CacheConsts.ZJG_AREA, s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        String cached = mCache.getAsString(CacheConsts.ZJG_AREA);
                        if(cached != null) {
                            AreaBean bean = GsonUtil.processJSON(cached, AreaBean.class);
                            areaList = bean.responsebody;
                            showAreaPickerView();
                        }
                    }
                });
    }

    private void showAreaPickerView() {
        // Each call builds a new picker that replaces the old one, and the listener reads areaList
        // at selection time. setOutSideCancelable(false) keeps the dialog open when the user taps
        // outside it.
        areaPv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel index is used, so this is a single-level list; the shown
                // text comes from getPickerViewText and the id sent comes from addressId of the
                // same entry.
                String areaStr = areaList.get(options1).getPickerViewText();
                unitLocationEt.setText(areaStr);
                mAddressId = areaList.get(options1).addressId;
            }
        })
                .setTitleText("区域选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        areaPv.setPicker(areaList);//添加数据
    }



    /**
     * Follows the same flow as loadArea for the nature list, cached under CacheConsts.ZJG_NATURE;
     * no cache mode is set on this request.
     */
    public void loadNature() {
        OkGo.post(Apis.classifyList).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NatureBean bean = GsonUtil.processJSON(s, NatureBean.class);
                natureList = bean.responsebody;
                showNaturePickerView();
                mCache.put(CacheConsts.ZJG_NATURE, s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String cached = mCache.getAsString(CacheConsts.ZJG_NATURE);
                if(cached != null) {
                    NatureBean bean = GsonUtil.processJSON(cached, NatureBean.class);
                    natureList = bean.responsebody;
                    showNaturePickerView();
                }
            }
        });
    }

    private void showNaturePickerView() {
        naturePv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String natureStr = natureList.get(options1).getPickerViewText();
                unitNatureEt.setText(natureStr);
                // The cid of the chosen entry is the value later sent as "field2".
                mNatureId = natureList.get(options1).cid;
            }
        })
                .setTitleText("企业性质选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        naturePv.setPicker(natureList);//添加数据
    }
}
