/*
 * Lets the signed-in user view and edit a profile. onCreate reads the member id, phone and status
 * from local storage, then loadUserInfo fetches the profile and fills the text views and the
 * avatar. Tapping a row opens a text dialog (showChangeDialog), a picker (PickerViewUtils) or the
 * area list (loadArea, then showArea), and each of these updates the activity's string fields or
 * views. The save button sends those fields, plus the current text of five views, through
 * saveUserInfo. Changing the avatar runs in a chain: permission check, pop-up, camera or gallery,
 * crop, then uploadHeadImg, with onActivityResult linking the steps by request code.
 */
package com.velvovan.djzx.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.AreaBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;
import com.velvovan.djzx.ui.bean.UserInfoBean;
import com.velvovan.djzx.ui.wight.HeadPopWindow;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;
import com.velvovan.djzx.utils.FileProvider7;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MPermissionUtils;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PhotoUtils;
import com.velvovan.djzx.utils.PickerViewUtils;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.velvovan.djzx.utils.VerificationUtils;
import com.velvovan.djzx.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 个人信息编辑
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * ButterKnife fields bound by layout id. The RelativeLayout rows are the click targets listed
     * in onClickedView, and the TextViews show the current value of each profile field.
     */
    @BindView(R.id.change_head_img) RelativeLayout mRelativeLayout;
    @BindView(R.id.nickname_tv) TextView mNickName;
    @BindView(R.id.email_tv) TextView mEmail;
    @BindView(R.id.location_tv) TextView mLocation;
    @BindView(R.id.realName_tv) TextView mRealName;
    @BindView(R.id.work_unit_tv) TextView mWorkUnit;
    @BindView(R.id.phone_tv) TextView mPhone;
    @BindView(R.id.sex_tv) TextView mSex;
    @BindView(R.id.id_card_tv) TextView mIdCard;
    @BindView(R.id.nation_tv) TextView mNationTv;
    @BindView(R.id.political_tv) TextView mPoliticalTv;
    @BindView(R.id.education_tv) TextView mEducationTv;
    @BindView(R.id.nation_place_tv) TextView mNationPlaceTv;
    @BindView(R.id.hire_date_tv) TextView mHireDataTv;
    @BindView(R.id.sex_rl) RelativeLayout mSexRL;
    @BindView(R.id.email_rl) RelativeLayout mEmailRL;
    @BindView(R.id.phone_rl) RelativeLayout mPhoneRL;
    @BindView(R.id.realName_rl) RelativeLayout mRealNameRL;
    @BindView(R.id.id_card_rl) RelativeLayout mIdCardRL;
    @BindView(R.id.nation_rl) RelativeLayout mNationRL;
    @BindView(R.id.political_rl) RelativeLayout mPoliticalRL;
    @BindView(R.id.education_rl) RelativeLayout mEducationRL;
    @BindView(R.id.nation_place_rl) RelativeLayout mNationPlaceRL;
    @BindView(R.id.hire_date_rl) RelativeLayout mHireDataRL;
    @BindView(R.id.work_unit_rl) RelativeLayout mWorkUnitRL;
    @BindView(R.id.location_rl) RelativeLayout mLocationRL;
    @BindView(R.id.head_img) CircleImageView mCircleImg;
    @BindView(R.id.title_toolbar) TextView mTitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title_others) TextView mSaveUserInfo;

    /**
     * Request codes given to the gallery, camera and crop intents. onActivityResult switches on
     * them to tell which step has just returned, so the three must stay distinct.
     */
    private static final int CODE_GALLERY_REQUEST = 544;
    private static final int CODE_CAMERA_REQUEST = 272;
    private static final int CODE_CROP_REQUEST = 816;
    /**
     * Content URI of the camera output file. It is set just before the camera starts and read
     * again when CODE_CAMERA_REQUEST returns, where it becomes the crop input.
     */
    private Uri imageUri;
    /**
     * File URI of fileCrop. Both the gallery and camera branches set it before cropping, and the
     * crop branch decodes the new avatar from it.
     */
    private Uri cropImageUri;
    private String[] mPermissionArr;
    /**
     * Passed to MPermissionUtils with the permission array; the system answer arrives in
     * onRequestPermissionsResult, which hands it back to MPermissionUtils.
     */
    private final int PERMISSION_REQUEST = 12700;
    private HeadPopWindow mPopWindow;
    private ACache mACache;
    /**
     * Last cropped avatar. The crop result sets it, and uploadHeadImg caches it after a successful
     * upload.
     */
    private Bitmap bitmap;
    private String addressName;
    private String sex;
    private String phone;
    private String workUnit;
    private String reallyName;
    private String nickName;
    private String email;
    private String memberId;
    private String mUmStatus;
    /**
     * Starts empty rather than null. loadUserInfo replaces it with the server value and the area
     * picker replaces it with the chosen id; saveUserInfo sends it as umAddressId.
     */
    private String mAddressId ="";
    /**
     * Id sent as umSex on save, while sex holds the display text that goes to the view and to
     * local member info.
     */
    private String mSexId;
    private String nationStr;
    private String nationPlaceStr;
    private String politicalStr;
    private String educationStr;
    private String hireDateStr;
    /**
     * Refilled from PickerViewUtils.parseData each time the nation row is tapped.
     */
    private List<PickerViewBean.PickerView> nationList;
    private List<AreaBean.Area> areaList;

    // 拍照及裁剪后图片的保存位置
    private File file  = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Crop output and the file uploaded as avatarphoto. The crop step writes it and uploadHeadImg
     * reads it, both at the root of external storage.
     */
    private File fileCrop  = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Read from local storage before any request. memberId identifies the user in every
        // request below, and phone is shown and sent as umPhone but cannot be edited on this
        // screen.
        memberId = UserLocalData.getMemberId(this);
        phone = UserLocalData.getUserName(this);
        mUmStatus = UserLocalData.getUserStatus(this);
        initView();
    }

    private void initView() {
        // The cache must exist before loadUserInfo, because the response and avatar callbacks
        // write to it.
        mACache = ACache.get(getApplication());
        // The request is asynchronous, so the toolbar setup below runs before any profile data
        // arrives.
        loadUserInfo();
        initToolBar(mToolbar,true,"");
        setSupportActionBar(mToolbar);
        mTitle.setText(R.string.user_title);
        mSaveUserInfo.setText("保存");
        // The phone row is disabled, and its id is also absent from the click list.
        mPhoneRL.setEnabled(false);
    }

    public void loadUserInfo(){
        // Posts memberId with status "1" and no response caching, so every visit fetches fresh
        // data from the network.
        OkGo.<String>post(Apis.findInformation)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("status","1")
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Fields and views change only when the parsed response reports success;
                        // otherwise the screen keeps the layout defaults.
                        UserInfoBean userInfoBean = GsonUtil.processJSON(s, UserInfoBean.class);
                        if(userInfoBean.success()){
                            nickName = userInfoBean.getResponseBody().getNickname();
                            reallyName = userInfoBean.getResponseBody().getUmName();
                            email = userInfoBean.getResponseBody().getUmEmail();
                            addressName = userInfoBean.getResponseBody().getAddressName();
                            workUnit = userInfoBean.getResponseBody().getWorkunit();
                            mAddressId = userInfoBean.getResponseBody().getUmAddressId();
                            sex = userInfoBean.getResponseBody().getUmSex();
                            mSexId = userInfoBean.getResponseBody().getUmSexId();
                            nationStr = userInfoBean.getResponseBody().getNation();
                            nationPlaceStr = userInfoBean.getResponseBody().getNativeplace();
                            educationStr = userInfoBean.getResponseBody().getEducation();
                            politicalStr = userInfoBean.getResponseBody().getPolitical();
                            hireDateStr = userInfoBean.getResponseBody().getHiredate();
                            String head_img = userInfoBean.getResponseBody().getAvatarphoto();

                            // An empty avatar path shows the launcher icon. Otherwise the path is
                            // appended to Apis.picIp and loaded as a Bitmap with the application
                            // context.
                            if(TextUtils.isEmpty(head_img)){
                                mCircleImg.setImageResource(R.mipmap.ic_launcher);
                            }else{
                                Glide.with(getApplicationContext()).asBitmap().load(Apis.picIp+head_img).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The downloaded bitmap is cached twice, as a bitmap with
                                        // an expiry argument and as PNG bytes, before it replaces
                                        // the placeholder in the view.
                                        mACache.put(CacheConsts.HEAD_IMG,resource,604800);
                                        mACache.put(CacheConsts.HEAD_IMG_BYTE,Bitmap2Bytes(resource));
                                        mCircleImg.setImageBitmap(resource);
                                    }
                                });
                                // Until the download above finishes, the view shows the cached
                                // avatar, or nothing if none is cached.
                                mCircleImg.setImageDrawable(mACache.getAsDrawable(CacheConsts.HEAD_IMG));
                            }
                            // Each view is overwritten only when the server value is non-empty, so
                            // blank fields keep their layout text. The nickname is also stored in
                            // preferences under "nick_name".
                            if(!TextUtils.isEmpty(nickName)){
                                mNickName.setText(nickName);
                                PreferenceUtils.putString("nick_name",nickName);
                            }
                            if(!TextUtils.isEmpty(reallyName)){
                                mRealName.setText(reallyName);
                            }
                            if(!TextUtils.isEmpty(sex)){
                                mSex.setText(sex);
                            }
                            // Unlike the other fields, phone comes from local storage read in
                            // onCreate, not from this response.
                            if(!TextUtils.isEmpty(phone)){
                                mPhone.setText(phone);
                            }
                            if(!TextUtils.isEmpty(workUnit)){
                                mWorkUnit.setText(workUnit);
                            }
                            if(!TextUtils.isEmpty(email)){
                                mEmail.setText(email);
                            }
                            if(!TextUtils.isEmpty(addressName)){
                                mLocation.setText(addressName);
                            }
                            if(!TextUtils.isEmpty(nationStr)){
                                mNationTv.setText(nationStr);
                            }
                            if(!TextUtils.isEmpty(nationPlaceStr)){
                                mNationPlaceTv.setText(nationPlaceStr);
                            }
                            if(!TextUtils.isEmpty(educationStr)){
                                mEducationTv.setText(educationStr);
                            }
                            if(!TextUtils.isEmpty(politicalStr)){
                                mPoliticalTv.setText(politicalStr);
                            }
                            if(!TextUtils.isEmpty(hireDateStr)){
                                mHireDataTv.setText(hireDateStr);
                            }
                        }
                    }

                    // Failure only defers to the base callback; the fields and views keep whatever
                    // they held before.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Routes taps on the save title and the profile rows. Free-text fields go through
     * showChangeDialog with a kind key, and that key must match a case in both setHintText and the
     * dialog's confirm listener. Fixed-choice fields use PickerViewUtils, and location first
     * fetches the area list.
     */
    @OnClick({R.id.title_others,R.id.change_head_img,R.id.location_rl,R.id.nickname_rl,R.id.work_unit_rl,
            R.id.email_rl,R.id.realName_rl,R.id.sex_rl,R.id.id_card_rl,R.id.nation_rl,R.id.political_rl,
    R.id.education_rl,R.id.nation_place_rl,R.id.hire_date_rl})
    public void onClickedView(View v) {
        switch (v.getId()) {// judging by the type of control
            case R.id.change_head_img:
                // Storage and camera permissions are requested together, because the pop-up offers
                // both camera and gallery and the photo files live in external storage.
                mPermissionArr = new String[]{WRITE_EXTERNAL_STORAGE,CAMERA};
                MPermissionUtils.requestPermissionsResult(this,PERMISSION_REQUEST,mPermissionArr,
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The avatar pop-up appears only after MPermissionUtils reports
                                // the permissions granted.
                                headPopWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                // On denial, a dialog offers a jump to this app's system settings
                                // page, addressed by a "package:" URI built from the package name.
                                new AlertDialog.Builder(UserInfoActivity.this)
                                        .setMessage("需打开权限再使用\n设置路径：设置->应用->张家港职工驿站->权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.parse("package:" + getPackageName());
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            // Cancel only closes the dialog.
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .create().show();
                            }
                        });
                break;

            case R.id.title_others:
                saveUserInfo();
                break;
            case R.id.nickname_rl:
                showChangeDialog(getString(R.string.input_nick_name),"nickname");
                break;

            case R.id.email_rl:
                showChangeDialog(getString(R.string.input_email),"umEmail");
                break;
            case R.id.realName_rl:
                showChangeDialog(getString(R.string.input_name),"umName");
                break;
            case R.id.work_unit_rl:
                showChangeDialog(getString(R.string.input_work_unit),"workunit");
                break;
            case R.id.location_rl:
                loadArea();
                break;
            case R.id.id_card_rl:
                showChangeDialog(getString(R.string.input_id_card),"umIdcard");
                break;
            case R.id.sex_rl:
                // The sex picker keeps text and id apart: the text goes to the view and to local
                // member info, and the id is sent to the server.
                PickerViewUtils.showPickerView(this, ModelData.getSex(), new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String text, String id) {
                        sex = text;
                        mSex.setText(sex);
                        mSexId = id;
                    }
                }, getString(R.string.your_sex));
                break;
            case R.id.nation_rl:
                // Nation, political status and education change only their TextView. saveUserInfo
                // reads these three values back from the view text, so a choice takes effect
                // there.
                nationList = PickerViewUtils.parseData(UserInfoActivity.this);
                PickerViewUtils.showPickerView(this, nationList, new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String text, String id) {
                        mNationTv.setText(text);
                    }
                }, getString(R.string.nation));
                break;
            case R.id.political_rl:
                PickerViewUtils.showPickerView(this, ModelData.getPoliticsFace(), new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String text, String id) {
                        mPoliticalTv.setText(text);
                    }
                }, getResources().getString(R.string.political_countenance));
                break;
            case R.id.education_rl:
                PickerViewUtils.showPickerView(this, ModelData.getEducation(), new PickerViewUtils.OnSelectListener() {
                    @Override
                    public void onSelect(String text, String id) {
                        mEducationTv.setText(text);
                    }
                }, getString(R.string.education));
                break;
            case R.id.nation_place_rl:
                // Native place and hire date are typed as free text in a dialog, not chosen from a
                // picker.
                showChangeDialog(getString(R.string.input_native_place),"nation_place");
                break;
            case R.id.hire_date_rl:
                showChangeDialog(getString(R.string.input_hire_date),"hire_date");
                break;
        }
    }

    public void headPopWindow(){
        // A new pop-up is built on each call with popOnClick as its listener, and shown at the
        // bottom centre of the window that holds the avatar row.
        mPopWindow = new HeadPopWindow(this,popOnClick);
        mPopWindow.showAtLocation(findViewById(R.id.change_head_img), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles the pop-up buttons. The pop-up is dismissed first, then the tapped id picks camera
     * or gallery; any other id only closes it.
     */
    private View.OnClickListener popOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopWindow.dismiss();
            //具体的点中对用区域的判断
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    mPopWindow.dismiss();
                    // The camera receives a FileProvider7 content URI for the file, and that URI
                    // is kept in imageUri so the camera result can be cropped.
                    imageUri = FileProvider7.getUriForFile(getApplicationContext(), file);
                    //启动相机程序
                    PhotoUtils.takePicture(UserInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    break;
                case R.id.btn_pick_photo:
                    // The gallery result returns the chosen image's URI in the intent data, which
                    // onActivityResult resolves.
                    PhotoUtils.openPic(UserInfoActivity.this, CODE_GALLERY_REQUEST);
                    break;
            }
        }
    };

    /**
     * Uploads fileCrop as the avatarphoto part together with memberId. It runs only from the crop
     * result, after the crop has written the file and set bitmap.
     */
    public void uploadHeadImg(){
        OkGo.<String>post(Apis.uploadHeadImg)
                .params("memberId",memberId)
                .params("avatarphoto",fileCrop)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // Only the success code compared here caches the new bitmap and its
                            // PNG bytes, with a different expiry argument than loadUserInfo uses.
                            // Any other code shows an error toast.
                            if(code.equals("000000")){
                                MyToast.show(getApplicationContext(),"上传成功");
                                mACache.put(CacheConsts.HEAD_IMG,bitmap,432000);
                                mACache.put(CacheConsts.HEAD_IMG_BYTE,Bitmap2Bytes(bitmap));
                            }else{
                                MyToast.show(getApplicationContext(),"上传出现问题");
                            }
                        } catch (JSONException e) {
                            // getString throws when "code" is missing, so such a response is only
                            // logged and no toast appears.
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
     * bitmap转换成bytes
     */
    private static byte[] Bitmap2Bytes(Bitmap bitmap) {
        // A null bitmap gives null instead of a byte array.
        if(bitmap==null){
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Builds a dialog around one EditText, which setHintText prefills with the current value for
     * kind. On confirm, kind picks the check and the field to update; an unknown kind changes
     * nothing, and Cancel just closes the dialog.
     */
    public void showChangeDialog(final String title, final String kind){
        final EditText et =  new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setView(et);
        setHintText(et,kind);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed before checking, so typing "  Li  " stores "Li", and input made
                // only of spaces counts as empty.
                String input = et.getText().toString().trim();
                switch (kind){
                    case "nickname":
                        // Empty input shows the dialog's own title as a toast prompt and leaves
                        // the field unchanged.
                        if(TextUtils.isEmpty(input)){
                            MyToast.show(getApplicationContext(),title);
                        }else{
                            nickName = input;
                            mNickName.setText(nickName);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                    case "umName":
                        if(TextUtils.isEmpty(input)){
                            MyToast.show(getApplicationContext(),title);
                        }else{
                            reallyName = input;
                            mRealName.setText(reallyName);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                    case "workunit":
                        if(TextUtils.isEmpty(input)){
                            MyToast.show(getApplicationContext(),title);
                        }else{
                            workUnit = input;
                            mWorkUnit.setText(workUnit);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                    case "umEmail":
                        // Email is checked by VerificationUtils.matcherEmail instead of for
                        // emptiness; a failed match leaves email unchanged.
                        if(!VerificationUtils.matcherEmail(input)){
                            MyToast.show(getApplicationContext(),"请检查您的邮箱是否正确");
                        }else{
                            email = input;
                            mEmail.setText(email);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                    case "nation_place":
                        if(TextUtils.isEmpty(input)){
                            MyToast.show(getApplicationContext(),title);
                        }else{
                            // Native place and hire date update only the view, because
                            // saveUserInfo sends them from the view text.
                            mNationPlaceTv.setText(input);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                    case "hire_date":
                        if(TextUtils.isEmpty(input)){
                            MyToast.show(getApplicationContext(),title);
                        }else{
                            mHireDataTv.setText(input);
                            MyToast.show(UserInfoActivity.this,getString(R.string.change_user_info));
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Prefills the dialog's EditText from the field that matches kind, and leaves it blank when
     * that field is empty or null.
     */
    private void setHintText(EditText et,String kind){
        switch (kind){
            case "nickname":
                if(!TextUtils.isEmpty(nickName)){
                    et.setText(nickName);
                }
                break;
            case "umName":
                if(!TextUtils.isEmpty(reallyName)){
                    et.setText(reallyName);
                }
                break;
            case "workunit":
                if(!TextUtils.isEmpty(workUnit)){
                    et.setText(workUnit);
                }
                break;
            case "umEmail":
                if(!TextUtils.isEmpty(email)){
                    et.setText(email);
                }
                break;
            case "nation_place":
                // For native place and hire date the prefill comes from nationPlaceStr and
                // hireDateStr, which only loadUserInfo sets.
                if(!TextUtils.isEmpty(nationPlaceStr)){
                    et.setText(nationPlaceStr);
                }
                break;
            case "hire_date":
                if(!TextUtils.isEmpty(hireDateStr)){
                    et.setText(hireDateStr);
                }
                break;
        }
    }
    public void saveUserInfo(){
        // Sends every profile field with no caching. Nickname, name, phone, work unit, email,
        // address id and sex id come from fields; the last five come from the trimmed view text
        // via getText.
        OkGo.<String>post(Apis.updateInformation1)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .params("nickname",nickName)
                .params("umName",reallyName)
                .params("umPhone",phone)
                .params("workunit",workUnit)
                .params("umEmail",email)
                .params("umAddressId",mAddressId)
                .params("umSex",mSexId)
                .params("nation",getText(mNationTv))
                .params("political",getText(mPoliticalTv))
                .params("education",getText(mEducationTv))
                .params("nativeplace",getText(mNationPlaceTv))
                .params("hiredate",getText(mHireDataTv))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString returns an empty string when a key is missing, so a
                            // response without "code" falls through to the error toast instead of
                            // throwing.
                            String code = jsonObject.optString("code");
                            String isComplete = jsonObject.optString("iscomplete");
                            if("000000".equals(code)){
                                // When "iscomplete" is "1", a message says the profile is now
                                // complete; any other value shows a plain success toast.
                                if("1".equals(isComplete)){
                                    MyToast.show(getApplicationContext(),"信息已补充完整,可进行积分兑换了");
                                }else{
                                    MyToast.show(getApplicationContext(),"保存成功");
                                }
                                // After a successful save, the nickname preference and the locally
                                // stored member info are updated to match what was sent.
                                PreferenceUtils.putString("nick_name",nickName);
                                UserLocalData.putMemberInfo(UserInfoActivity.this,reallyName,sex,workUnit,addressName,isComplete);
                            }else{
                                MyToast.show(getApplicationContext(),"修改出现错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every step is skipped unless the result is RESULT_OK, so a cancelled camera, gallery or
        // crop leaves the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 通过相册选择
                case CODE_GALLERY_REQUEST:
                    // The gallery URI is resolved to a file path, wrapped again as a FileProvider7
                    // content URI and cropped into fileCrop. The arguments ask for a 1:1 aspect
                    // and a 480 by 480 output.
                    cropImageUri = Uri.fromFile(fileCrop);
                    String realPath = PhotoUtils.getPath(UserInfoActivity.this, data.getData());
                    Uri newUri = Uri.parse(realPath);
                    PhotoUtils.cropImageUri(this,FileProvider7.getUriForFile(getApplicationContext(), new File(newUri.getPath())), cropImageUri,1, 1, 480, 480,CODE_CROP_REQUEST);
                    break;
                // 直接拍照获得
                case CODE_CAMERA_REQUEST:
                    // The camera photo is cropped from the same imageUri given to the camera, with
                    // the same 1:1, 480 by 480 settings.
                    cropImageUri = Uri.fromFile(fileCrop);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri,1, 1, 480, 480, CODE_CROP_REQUEST);
                    break;
                // 剪切
                case CODE_CROP_REQUEST:
                    // The cropped image is decoded from cropImageUri and shown at once; the upload
                    // starts only when decoding produced a bitmap.
                    bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    mCircleImg.setImageBitmap(bitmap);
                    if(bitmap!=null){
                        uploadHeadImg();
                    }
                    break;
            }
        }
    }



    /**
     * 获取地址
     */
    public void loadArea(){
        // Fetches the area list with no response caching. On success it opens the picker and
        // stores the raw JSON under CacheConsts.ZJG_AREA.
        OkGo.<String>post(Apis.findAddressArea)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AreaBean areaBean = GsonUtil.processJSON(s, AreaBean.class);
                        areaList = areaBean.responsebody;
                        showArea(areaList);
                        mACache.put(CacheConsts.ZJG_AREA, s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, the last cached area JSON is used instead; with
                        // nothing cached, the tap has no visible effect.
                        String areaStr = mACache.getAsString(CacheConsts.ZJG_AREA);
                        if(areaStr!=null){
                            AreaBean areaBean = GsonUtil.processJSON(areaStr, AreaBean.class);
                            areaList = areaBean.responsebody;
                            showArea(areaList);
                        }
                    }
                });
    }

    private void showArea(List<AreaBean.Area> areas) {
        // A chosen area sets addressName, which is shown and saved locally, and mAddressId, which
        // is sent as umAddressId on save.
        PickerViewUtils.showAreaPickerView(this, areas, new PickerViewUtils.OnAreaListener() {
            @Override
            public void onArea(String areaName, String id) {
                addressName = areaName ;
                mAddressId = id;
                mLocation.setText(addressName);
            }
        });
    }

    private String getText(TextView et){
        // Trims the view text, so saveUserInfo never sends leading or trailing spaces for the five
        // view-based fields.
        return et.getText().toString().trim();
    }

    /** 跳转到个人信息编辑界面
     * @param context 上下文
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        // A context that is not an Activity has no task to join, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the activity from it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissionUtils first, so the listener set in onClickedView
        // receives the grant or denial.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
