/*
 * Shows text that collapses to four lines, with a toggle label below it when the text is longer.
 * setText first lays the text out without a line limit. A one-shot pre-draw listener then reads
 * the real line count, decides whether to show the toggle and applies the current expand state.
 * setExpand changes the limit and label only while the toggle is visible, so calling it before the
 * count is known just records the state for that listener to apply.
 */
package com.velvovan.djzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过MAX_LINES行时折叠，点击“全文/收起”切换
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 4;

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(0xFF333333);
        contentText.setTextSize(15);
        addView(contentText);
        textPlus = new TextView(context);
        textPlus.setTextColor(0xFF576B95);
        textPlus.setTextSize(15);
        textPlus.setVisibility(GONE);
        addView(textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told the new state after it has been applied.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
    }

    public void setText(String content) {
        // 先完整排版，得到行数后再决定是否折叠
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(content);
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so the check runs once per setText and not on every later redraw.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    // Reapplies the stored state, so a reused view keeps its expanded or collapsed
                    // choice when it gets new text.
                    setExpand(isExpand);
                } else {
                    textPlus.setVisibility(GONE);
                }
                // 本帧按折叠后的行数重新排版再绘制
                return false;
            }
        });
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // While the toggle is hidden the line limit stays as setText left it, unlimited.
        if (textPlus.getVisibility() == VISIBLE) {
            contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
            textPlus.setText(isExpand ? "收起" : "全文");
        }
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
