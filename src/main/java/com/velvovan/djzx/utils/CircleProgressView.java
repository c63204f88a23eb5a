/*
 * Spinner view that draws a 270-degree rounded arc. While spinning, it rotates the arc 8 degrees
 * per frame by requesting another redraw from each onDraw. stopSpinning ends the loop, because
 * onDraw then returns before scheduling another frame.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形加载进度，spin()开始转动，stopSpinning()停止
 */
public class CircleProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mStartAngle;
    private boolean mSpinning;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(SettingUtil.dip2px(context, 3));
        mPaint.setColor(0xFF1E88E5);
    }

    public void spin() {
        mSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        mSpinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mSpinning) {
            return;
        }
        // Insetting by half the stroke width keeps the stroke inside the square, whose side is the
        // smaller padded dimension, anchored at the top-left padding.
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half, getPaddingLeft() + size - half, getPaddingTop() + size - half);
        canvas.drawArc(mRect, mStartAngle, 270, false, mPaint);
        // Wraps past a full turn: 356 + 8 gives 4.
        mStartAngle = (mStartAngle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
