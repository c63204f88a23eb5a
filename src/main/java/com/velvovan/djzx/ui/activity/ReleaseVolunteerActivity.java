/*
 * Collects a volunteer activity's title, content, location, head count, start and end time and up
 * to six images, checks them, and posts them as one multipart request. The two time fields open
 * wheel pickers instead of the keyboard, and the picked value is written into them by getTime.
 * Images live in selectList, which the grid adapter, the picker launched from the add tile and
 * onActivityResult all use; onActivityResult replaces it with the picker's result. Tapping the
 * toolbar's publish text runs checkInput, which fills the string fields and imageFiles and only
 * then calls toPublish, so toPublish depends on that order.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.GridImageAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.wight.FullyGridLayoutManager;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PictureSelectorUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发表志愿活动
 */

public class ReleaseVolunteerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.title_et)
    EditText mEtTitle;
    @BindView(R.id.content_et)
    EditText mEtContent;
    @BindView(R.id.location_et)
    EditText mEtLocation;
    @BindView(R.id.number_people_et)
    EditText mEtNumber;
    @BindView(R.id.start_time_et)
    EditText mEtStartTime;
    @BindView(R.id.end_time_et)
    EditText mEtEndTime;
    @BindView(R.id.title_others)
    TextView mPublishTv;//发表
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both pickers are built once in initView, before the touch listeners can show them, and each
     * writes its selection into its own EditText.
     */
    private TimePickerView startCustomTime;
    private TimePickerView endCustomTime;

    private GridImageAdapter adapter;
    private int themeId;
    private String memberId;
    private String title;//活动标题
    private String mContent;//内容
    private String mLocation;//地点
    private String mNumber;//活动人数
    private String mStartTime;//活动开始时间
    private String mEndTime;//活动结束时间

    /**
     * Holds the files to upload. It is rebuilt from selectList in checkInput and in
     * onActivityResult, and toPublish sends whatever it holds when it runs.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Holds the current image selection. The adapter is given this list, so whenever the field is
     * reassigned the adapter must be handed the new list too.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofImage();//上传图片的模式
    /**
     * The cap of 6 is passed both to the grid adapter and to the picker, so the grid and the
     * picker work to the same limit.
     */
    private int maxSelectNum = 6;// 可选择图片的数量

    public static void runActivity(Context context) {
        Intent intent = new Intent(context, ReleaseVolunteerActivity.class);
        // Starting an activity from a non-Activity context such as the application needs the
        // new-task flag. From an Activity the flag is left off, so the screen joins the caller's
        // stack.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_volunteer);
        // memberId is read once here and later sent with the publish request.
        memberId = UserLocalData.getMemberId(getApplicationContext());
        // The picker and the preview are both given this style.
        themeId = R.style.picture_default_style;
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("发布志愿活动");
        mPublishTv.setText("发布");
        // The pickers must exist before the touch listeners below call show on them.
        startTimePicker(); //开始时间
        endTimePicker();
        mEtStartTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // TYPE_NULL together with hiding the soft keyboard keeps the field from being
                // typed into, so its text only comes from the picker. Returning false lets the
                // EditText still handle the touch itself.
                mEtStartTime.setInputType(InputType.TYPE_NULL);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtStartTime.getWindowToken(), 0);
                startCustomTime.show();
                return false;
            }
        });
        mEtEndTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtEndTime.setInputType(InputType.TYPE_NULL);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtEndTime.getWindowToken(), 0);
                endCustomTime.show();
                return false;
            }
        });
        // The publish text in the toolbar runs validation, and a request is sent only if every
        // check passes.
        mPublishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay up after the screen
                // closes. This path does not clear the picture cache the way the back key does.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mToolbar.getWindowToken(), 0);
                finish();
            }
        });
        //初始化图片选择器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        // The grid shows four images per row.
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview runs only when images are selected. position indexes into selectList,
                // the same list the adapter was given.
                if (selectList.size() > 0) {
                    PictureSelector.create(ReleaseVolunteerActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                }
            }
        });
    }

    /**
     * 添加图片按钮
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker receives the mode, style, cap and the current selectList.
            // onActivityResult handles its CHOOSE_REQUEST result.
            PictureSelectorUtils.create(ReleaseVolunteerActivity.this, chooseMode, themeId, maxSelectNum, false, selectList);
        }
    };

    /**
     * 检查从输入框得到的字符串
     */
    private void checkInput() {
        // All six fields are read and trimmed first, so whitespace-only input counts as empty. The
        // checks then run in screen order, and the first failure shows one toast and returns
        // without sending.
        title = mEtTitle.getText().toString().trim();
        mContent = mEtContent.getText().toString().trim();
        mLocation = mEtLocation.getText().toString().trim();
        mNumber = mEtNumber.getText().toString().trim();
        mStartTime = mEtStartTime.getText().toString().trim();
        mEndTime = mEtEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            MyToast.show(getApplicationContext(), "请输入活动标题");
            return;
        }
        if (TextUtils.isEmpty(mContent)) {
            MyToast.show(getApplicationContext(), "请输入活动内容");
            return;
        }
        // Images are required: if nothing is selected, or no files come back for the selection,
        // publishing stops here.
        imageFiles = PictureSelectorUtils.getImageFlies(selectList);
        if (imageFiles == null || imageFiles.size() == 0) {
            MyToast.show(getApplicationContext(), "请选择发表的图片");
            return;
        }
        if (TextUtils.isEmpty(mLocation)) {
            MyToast.show(getApplicationContext(), "请输入活动地点");
            return;
        }
        if (TextUtils.isEmpty(mNumber)) {
            MyToast.show(getApplicationContext(), "请输入活动人数");
            return;
        }
        if (TextUtils.isEmpty(mStartTime)) {
            MyToast.show(getApplicationContext(), "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            MyToast.show(getApplicationContext(), "请选择结束时间");
            return;
        }
        // This line is reached only when all seven checks pass, and toPublish sends the fields set
        // above.
        toPublish();
    }

    /**
     * 发表信息
     */
    public void toPublish() {

        // The text fields go as form params, and every image file goes under the one key
        // imagesFile. mNumber is sent as the typed string without being parsed.
        PostRequest request = OkGo.post(Apis.activitySave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("activityTitle", title)
                .params("activityContent", mContent)
                .params("activityLocation", mLocation)
                .params("activityStarttime", mStartTime)
                .params("activityEndtime", mEndTime)
                .params("signUpNumber", mNumber)
                .addFileParams("imagesFile", imageFiles);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The label doubles as the progress indicator; the success branch and onError
                // overwrite it.
                mPublishTv.setText("发表中...");
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                ErrorCodeBean model = GsonUtil.processJSON(result, ErrorCodeBean.class);
                // "000000" marks success, and the button is then disabled so the same activity
                // cannot be posted twice. Any other code only shows a toast and leaves the button
                // usable, so the user can tap it again.
                if (model.code.equals("000000")) {
                    MyToast.show(getApplicationContext(), "志愿活动发布成功");
                    mPublishTv.setText("成功");
                    mPublishTv.setEnabled(false);
                } else {
                    MyToast.show(getApplicationContext(), "发表出现问题");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the button stays enabled, so tapping it again reruns checkInput and
                // sends the request again.
                mPublishTv.setText("发表出错");
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                // This is called repeatedly while the body uploads and keeps the label on the
                // in-progress text.
                mPublishTv.setText("发表中...");
            }
        });
    }

    /**
     * 开始时间的设置
     */
    private void startTimePicker() {
        // Now is both the initial position and the lower bound of the range, so a time earlier
        // than when the picker was built cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // onTimeSelect runs when returnData is called from the custom finish button below.
        startCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEtStartTime.setText(getTime(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheels' current value to onTimeSelect
                                // before the dialog closes. Cancel only closes it and leaves the
                                // field unchanged.
                                startCustomTime.returnData();
                                startCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();
    }

    /**
     * 结束时间的设置
     */
    private void endTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // This has the same setup as startTimePicker, but the selection is written into the
        // end-time field.
        endCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEtEndTime.setText(getTime(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endCustomTime.returnData();
                                endCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Minute precision matches the picker, which shows year through minute and hides seconds.
        // For example, 9:05 in the evening appears as 21:05 after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The field now points at a new list, so it is handed to the adapter again;
                    // without setList the grid would keep showing the old list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // imageFiles is rebuilt here as well, and checkInput computes it again before
                    // publishing.
                    imageFiles = PictureSelectorUtils.getImageFlies(selectList);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; it leads to clearCropCache and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearCropCache();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearCropCache() {
        // Deletes the picture library's cache directory for this context before the screen closes.
        PictureFileUtils.deleteCacheDirFile(this);
        finish();
    }
}
