/*
 * Lets a member write a moment, attach up to nine picked images and a category label, and upload
 * them as one multipart POST. The label text and id start from the launching intent and can be
 * replaced by a result from LabelSelectionActivity. The picker's result replaces selectList, which
 * the grid adapter shows. Publishing first checks the text and images, then posts. On success it
 * broadcasts ONLINE_REFRESH and finishes. Cancel and back both delete the picker's cache directory
 * before finishing.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReleaseOnLineActivity extends BaseActivity {

    @BindView(R.id.moment_add_content)
    EditText mContentEt;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_publish)
    TextView mPublish;
    @BindView(R.id.tv_classification)
    TextView mClassification;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GridImageAdapter adapter;
    private String memberId;
    private String mContent;
    /**
     * Rebuilt from selectList both when a picker result arrives and again in checkChoice, so the
     * upload always matches the grid.
     */
    private List<File> imageFiles = new ArrayList<>();
    private Activity mActivity;
    private String mClassify;
    /**
     * Sent as the "mClassification" form field; seeded from the "classifyPos" extra and
     * overwritten by the "label_position" result.
     */
    private String mClassificationPos;//选择标签Id
    private String mClassifyPos;
    LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The extra keys "classify" and "classifyPos" must match the ones onCreate reads.
     */
    public static void runActivity(Context context, String classification, String classificationPost) {
        Intent intent = new Intent(context, ReleaseOnLineActivity.class);
        intent.putExtra("classify", classification);
        intent.putExtra("classifyPos", classificationPost);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_online);
        mActivity = this;
        // The label is shown as "# " plus the extra; a label chosen later is shown with two spaces
        // after the "#" instead.
        mClassify = "#"+" "+getIntent().getStringExtra("classify");
        mClassifyPos = getIntent().getStringExtra("classifyPos");
        getWindow().setBackgroundDrawable(null);
        memberId = UserLocalData.getMemberId(getApplicationContext());
        // Must be set before initView, since the preview click handler and the picker both read
        // themeId.
        themeId = R.style.picture_default_style;
        initView();
    }

    /**
     * Only images can be picked, and at most maxSelectNum of them; the adapter gets the same cap,
     * so it stops offering an add slot at nine.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int maxSelectNum = 9;
    private int themeId;
    private List<LocalMedia> selectList = new ArrayList<>();

    private void initView() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        // The adapter holds this list instance; onActivityResult swaps in a new list, so it must
        // call setList again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens at the tapped index only when something is selected; with an empty
                // list nothing happens.
                if (selectList.size() > 0) {
                    PictureSelector.create(mActivity)
                            .themeStyle(themeId)
                            .openExternalPreview(position, selectList);
                }
            }
        });
        mClassification.setText(mClassify);
        // Starts the sent id as the intent's value, so publishing works without opening the label
        // screen.
        mClassificationPos = mClassifyPos;
    }

    /**
     * 查看是否选择发表的图片
     */
    private void checkChoice() {
        // Trimmed, so text of only whitespace counts as empty and blocks publishing.
        mContent = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            MyToast.show(getApplicationContext(), "请输入内容");
            return;
        }
        imageFiles = PictureSelectorUtils.getImageFlies(selectList);
        // Both a null and an empty file list show the "select images" toast; publish runs only
        // with text and at least one image.
        if (imageFiles == null || imageFiles.size() == 0) {
            MyToast.show(getApplicationContext(), "请选择发表的图片");
        } else {
            publish();
        }
    }

    /**
     * 选择图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current selectList is passed in so the picker opens with the existing choices;
            // its result comes back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
            PictureSelectorUtils.create(mActivity, chooseMode, themeId, maxSelectNum, true, selectList);
        }
    };

    @OnClick({R.id.tv_cancel, R.id.tv_publish, R.id.tv_classification})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Hides the soft keyboard before the activity closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                clearCropCache();
                break;
            case R.id.tv_publish:
                checkChoice();
                break;
            case R.id.tv_classification:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LabelSelectionActivity.class);
                // Request code 11 is matched in onActivityResult, which also requires result code
                // 11.
                startActivityForResult(intent, 11);
                break;
        }
    }

    /**
     * Posts text, member id, category id and every image file under the "imagesFile" key; no cache
     * is used. The publish button's text tracks the request state through the callbacks.
     */
    public void publish() {
        OkGo.post(Apis.momentsSave)
                .cacheMode(CacheMode.NO_CACHE)
                .params("mContent", mContent)
                .params("memberId", memberId)
                .params("mClassification", mClassificationPos)
                .addFileParams("imagesFile", imageFiles)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        mPublish.setText("发表中...");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the response's code field is read; "000000" is the single success
                        // value, and any other code shows a failure toast and keeps the screen
                        // open.
                        String code = GsonUtil.processJSON(s, ErrorCodeBean.class).code;
                        switch (code) {
                            case "000000":
                                MyToast.show(getApplicationContext(), "发布成功");
                                // Picker cache files are deleted only once the server accepts the
                                // post.
                                PictureFileUtils.deleteCacheDirFile(mActivity);
                                mPublish.setText("发布成功");
                                mPublish.setEnabled(false);
                                // finish() does not stop this method, so the refresh broadcast is
                                // still sent after it.
                                finish();
                                Intent intent = new Intent("ONLINE_REFRESH");
                                mLocalBroadcastManager.sendBroadcast(intent);
                                break;
                            default:
                                MyToast.show(getApplicationContext(), "发布失败");
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The button is not disabled here, so the user can tap publish again to
                        // retry.
                        mPublish.setText("发表出错");
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Called repeatedly during the upload; each call resets the text to the
                        // in-progress label.
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                        mPublish.setText("发表中...");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must be 11; the label text and its id come
        // back as "label_selection" and "label_position".
        if (requestCode == 11 && resultCode == 11) {
            String labelSelection = data.getStringExtra("label_selection");
            mClassificationPos = data.getStringExtra("label_position");
            mClassification.setText("#"+"  "+labelSelection);
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            imageFiles = PictureSelectorUtils.getImageFlies(selectList);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, so each key-down counts as handled; only back also clears the
        // cache and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearCropCache();
        }
        return true;
    }

    /**
     * Shared by the cancel button and the back key: deletes the picker's cache directory, then
     * closes the screen.
     */
    private void clearCropCache() {
        PictureFileUtils.deleteCacheDirFile(mActivity);
        finish();
    }
}
