/*
 * Form for publishing an offline activity: title, content, location, head count, start and end
 * times, and up to six images. Images are chosen through PictureSelectorUtils and come back in
 * onActivityResult, which replaces selectList and refreshes the grid adapter. The two time fields
 * are filled only from pickers opened by touch. The publish view runs checkInput, which stops with
 * a toast at the first missing field, then posts every field plus the image files. A "000000"
 * reply sends a local "OFFLINE_REFRESH" broadcast and closes the screen.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.velvovan.djzx.utils.PickerViewUtils;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布线下活动
 */
public class ReleaseOffLineActivity extends BaseActivity {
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
    TextView mPublishTv;//发布
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the same list object as selectList after each setList call, which is why
     * onActivityResult calls setList again after replacing selectList.
     */
    private GridImageAdapter adapter;
    /**
     * Style resource passed both to the selector and to the external preview.
     */
    private int themeId;
    private String memberId;

    /**
     * Current selection; it starts empty and is replaced as a whole by the selector's result
     * rather than edited in place.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofImage();//上传图片的模式
    /**
     * The same value caps both the selector and the adapter, so the two agree on the limit of six.
     */
    private int maxSelectNum = 6;// 可选择图片的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_volunteer);
        memberId = UserLocalData.getMemberId(getApplicationContext());
        themeId = R.style.picture_default_style;
        initView();
    }

    private void initView() {
        initToolBar(mToolbar, true, "");
        setSupportActionBar(mToolbar);
        mTitle.setText("发布线下活动");
        mPublishTv.setText("发布");
        timePicker(mEtStartTime);//开始时间
        timePicker(mEtEndTime);//结束时间
        mPublishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
        //初始化图片选择器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelectorUtils.create(ReleaseOffLineActivity.this, chooseMode, themeId, maxSelectNum, false, selectList);
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens only when the selection is non-empty; position indexes into
                // selectList.
                if (selectList.size() > 0) {
                    PictureSelector.create(ReleaseOffLineActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                }
            }
        });
    }

    /**
     * 检查输入
     */
    private void checkInput() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        String location = mEtLocation.getText().toString().trim();
        String number = mEtNumber.getText().toString().trim();
        String startTime = mEtStartTime.getText().toString().trim();
        String endTime = mEtEndTime.getText().toString().trim();
        // The order of checks decides which toast appears; for example, with a title but no
        // content and no images, only the content message shows.
        if (TextUtils.isEmpty(title)) {
            MyToast.show(getApplicationContext(), "请输入活动标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            MyToast.show(getApplicationContext(), "请输入活动内容");
            return;
        }
        // PictureSelectorUtils turns the selection into files; an empty selection ends the check
        // here, so at least one image is required before location and the later fields are
        // checked.
        List<File> imageFiles = PictureSelectorUtils.getImageFlies(selectList);
        if (imageFiles.size() == 0) {
            MyToast.show(getApplicationContext(), "请选择发表的图片");
            return;
        }
        if (TextUtils.isEmpty(location)) {
            MyToast.show(getApplicationContext(), "请输入活动地点");
            return;
        }
        // The head count is only checked for being non-empty, and its text is sent as-is under
        // signUpNumber.
        if (TextUtils.isEmpty(number)) {
            MyToast.show(getApplicationContext(), "请输入活动人数");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            MyToast.show(getApplicationContext(), "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            MyToast.show(getApplicationContext(), "请选择结束时间");
            return;
        }
        // File params make OkGo send a multipart request; with caching turned off, each publish
        // reaches the server.
        OkGo.post(Apis.momentsActivitySave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("activityTitle", title)
                .params("activityContent", content)
                .params("activityLocation", location)
                .params("activityStarttime", startTime)
                .params("activityEndtime", endTime)
                .params("signUpNumber", number)
                .addFileParams("imagesFile", imageFiles)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Disabling the publish view before the request starts stops a second tap
                        // from sending a duplicate activity while the upload runs.
                        mPublishTv.setText("发表中...");
                        mPublishTv.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        ErrorCodeBean model = GsonUtil.processJSON(result, ErrorCodeBean.class);
                        // Comparing against the literal means a null code counts as a failure
                        // instead of throwing.
                        if ("000000".equals(model.code)) {
                            MyToast.show(getApplicationContext(), "线下活动发布成功");
                            //通知线下活动列表刷新
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("OFFLINE_REFRESH"));
                            finish();
                        } else {
                            MyToast.show(getApplicationContext(), "发表出现问题");
                            // On a rejected code the view returns to "发布" and is enabled again, so
                            // the user can resubmit without retyping.
                            mPublishTv.setText("发布");
                            mPublishTv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a transport error the view shows error text but is enabled again, so
                        // the next tap retries with the same fields.
                        mPublishTv.setText("发表出错");
                        mPublishTv.setEnabled(true);
                    }
                });
    }

    /**
     * 时间选择器，选中的时间写入输入框；输入框只能通过选择器填写
     */
    private void timePicker(final EditText editText) {
        // The current time serves as both the initial value and the earliest selectable time, so
        // times before the moment the picker is built cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so 11 is the last month; this date is the upper end of
        // the selectable range.
        endDate.set(2100, 11, 31);
        // A one-element array lets the button listeners inside the builder reach the picker, which
        // exists only after build() returns, because captured locals must be effectively final.
        final TimePickerView[] picker = new TimePickerView[1];
        picker[0] = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editText.setText(getTime(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel values to onTimeSelect,
                                // which writes the formatted text into the field; the cancel icon
                                // below only dismisses and writes nothing.
                                picker[0].returnData();
                                picker[0].dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker[0].dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_UP opens the picker once per tap, and the soft keyboard
                // is hidden first so it does not cover the picker.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    PickerViewUtils.hideSoftInput(ReleaseOffLineActivity.this, editText);
                    picker[0].show();
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
    }

    private String getTime(Date date) {
        // HH is the 24-hour field, so a choice of 9:05 in the evening is written as "21:05", and
        // seconds are never written.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the selector's CHOOSE_REQUEST updates the grid; a cancelled
        // selection keeps the previous list.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The result is the full new selection, so the old list is replaced rather than
            // merged.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出前清理选图的压缩缓存
            PictureFileUtils.deleteCacheDirFile(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
