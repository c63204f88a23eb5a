/*
 * Renders comments as one TextView per comment in a vertical stack, with each name tinted grey
 * through a color span. setDatas clears the stack and rebuilds it on every call, and hides the
 * whole view for null or empty data.
 */
package com.velvovan.djzx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovan.djzx.ui.bean.CommentBean;

import java.util.List;

/**
 * 评论列表：每条一行 “昵称: 内容” 或 “昵称 回复 被回复人: 内容”；
 * 行本身不处理点击，点击交给列表项
 */
public class CommentListView extends LinearLayout {

    private static final int NAME_COLOR = Color.parseColor("#969696");

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CommentBean.Comment> datas) {
        removeAllViews();
        if (datas == null || datas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (CommentBean.Comment comment : datas) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendName(builder, comment.getNickname());
            // The reply form is used only when the replied-to nickname is non-empty, giving "A 回复
            // B: text"; otherwise the row reads "A: text".
            if (!TextUtils.isEmpty(comment.getReplaynickname())) {
                builder.append(" 回复 ");
                appendName(builder, comment.getReplaynickname());
            }
            builder.append(": ").append(comment.getCContent());
            // Rows are created anew on each call and are never recycled.
            TextView textView = new TextView(getContext());
            textView.setTextColor(0xFF333333);
            textView.setText(builder);
            addView(textView);
        }
    }

    private void appendName(SpannableStringBuilder builder, String name) {
        // The span covers exactly the appended name: if "A 回复 " (length 5) is already present,
        // appending "Bob" spans positions 5 to 8.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
