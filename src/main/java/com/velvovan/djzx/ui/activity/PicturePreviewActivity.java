/*
 * Full-screen image viewer that receives a list of image URLs and a start index as a string
 * through its intent. It pages through the images with PicturePreviewAdapter and keeps a
 * "current/total" label in step with the selected page. A GestureDetector fed from
 * dispatchTouchEvent closes the screen on a confirmed single tap, while the pager still receives
 * every event.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.adapter.PicturePreviewAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看大图，单击或返回关闭
 */
public class PicturePreviewActivity extends BaseActivity {

    public static final String POSITION = "POSITION";
    public static final String IMAGE_URLS = "IMAGE_URLS";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator_tv)
    TextView mIndicator;

    private ArrayList<String> imageUrls;
    private GestureDetector mGestureDetector;

    /**
     * @param position  起始位置，""为第一张
     * @param imageUrls 图片的完整地址
     */
    public static void actionActivity(Context context, String position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra(POSITION, position);
        intent.putStringArrayListExtra(IMAGE_URLS, imageUrls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        imageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS);
        String position = getIntent().getStringExtra(POSITION);
        // Example: position "2" opens the third image, while null or "" falls back to 0.
        int current = TextUtils.isEmpty(position) ? 0 : Integer.parseInt(position);

        mViewPager.setAdapter(new PicturePreviewAdapter(this, imageUrls));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        mViewPager.setCurrentItem(current);
        // The label is set directly because a pager already on page 0 fires no onPageSelected for
        // setCurrentItem(0).
        showIndicator(current);

        // 单击图片关闭预览
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }
        });
    }

    private void showIndicator(int position) {
        // Example: the second of 5 images reads "2/5"; with no list in the intent the total shows
        // as 0.
        mIndicator.setText((position + 1) + "/" + (imageUrls == null ? 0 : imageUrls.size()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each touch first, and returning the super result keeps swipes working
        // in the pager.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
