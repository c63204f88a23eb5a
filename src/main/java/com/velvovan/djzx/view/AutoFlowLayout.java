/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding, with an 8dp gap between items and between rows. setAdapter rebuilds all children from a
 * FlowAdapter. It wires each child so that a click marks only that child selected and then reports
 * the child's position to the listener. onMeasure and onLayout repeat the same wrapping walk, so
 * any change to the rule must be made in both.
 */
package com.velvovan.djzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvovan.djzx.utils.SettingUtil;

/**
 * 流式布局：子项一行放不下时换行，点击的子项设为选中
 */
public class AutoFlowLayout extends ViewGroup {

    private final int mSpacing;
    private OnItemClickListener mListener;

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = SettingUtil.dip2px(context, 8);
    }

    public void setAdapter(FlowAdapter adapter) {
        // Rebuilding discards the previous children along with their selected state.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects every other child, so at most one child is selected at a time.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == v);
                    }
                    if (mListener != null) {
                        mListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child that starts a row is never wrapped, even if it is wider than the row, so an
            // oversized item takes its own row instead of leaving an empty row before it.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            // The gap follows every item, including the last one on a row, but the wrap test uses
            // only the next child's start and width, so the trailing gap never forces a wrap.
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last row plus its tallest child; with no children it is just
        // the vertical padding.
        int height = y + lineHeight + getPaddingBottom();
        // Width is taken from the spec as given, even when the spec is at-most or unspecified.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, so rows break where they did in measuring only if this width
        // matches the measured spec.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
