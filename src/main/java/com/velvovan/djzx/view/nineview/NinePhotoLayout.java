/*
 * Shows up to nine images in a grid of square cells and loads each one through GlideImageLoader.
 * setData rebuilds the children and hides the view when there are none. onMeasure fixes one cell
 * size for all children, and onLayout places them row by row. Both take the column count from the
 * current child count.
 */
package com.velvovan.djzx.view.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.SettingUtil;

import java.util.ArrayList;

/**
 * 九宫格图片：最多9张，一张时显示大图，四张时两列，其余三列
 */
public class NinePhotoLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mSpacing;
    private int mCellSize;

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = SettingUtil.dip2px(context, 4);
    }

    public void setData(ArrayList<String> urls) {
        removeAllViews();
        // URLs beyond the ninth are dropped, and null behaves like an empty list.
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            GlideImageLoader.load(getContext(), urls.get(i), imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    private int columns() {
        int count = getChildCount();
        // One image uses one column, four images form a 2x2 block, and any other count uses three
        // columns.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int content = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // A single image takes two thirds of the width. Otherwise a cell is a third of the width
        // left after two gaps, even with two columns: content 300 and spacing 12 give (300 - 24) /
        // 3 = 92px cells.
        mCellSize = count == 1 ? content * 2 / 3 : (content - 2 * mSpacing) / 3;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: five images in three columns need two rows. Zero images give zero rows,
        // because columns() returns 3 and (0 + 2) / 3 is 0.
        int rows = (count + columns() - 1) / columns();
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (mCellSize + mSpacing);
            int top = getPaddingTop() + (i / columns) * (mCellSize + mSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
