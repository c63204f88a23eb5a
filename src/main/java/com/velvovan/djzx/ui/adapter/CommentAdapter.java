/*
 * Renders comment rows with a relative post time, the content, a nickname line built from styled
 * spans, and the commenter's avatar. The nickname line reads "name:" or "name: 回复 other:" when a
 * reply target exists. An avatar with a path loads as a circular image from the picture host. An
 * empty path goes through the plain loader instead.
 */
package com.velvovan.djzx.ui.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.CommentBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.view.CircleImageView;
import com.velvovan.djzx.view.SpannableClickable;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.Comment, BaseViewHolder> {

    public CommentAdapter(@Nullable List<CommentBean.Comment> data) {
        super(R.layout.adapter_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.Comment item) {
        // computePastTime turns the stored timestamp into a relative-time label for the time view.
        helper.setText(R.id.time, TimeUtil.computePastTime(item.getCTime()))
                .setText(R.id.content, item.getCContent());

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // For example, nickname "A" with reply nickname "B" gives "A: 回复 B:", where both names are
        // grey spans and the connector stays plain.
        spannableString.append(setClickableSpan(item.getNickname() + ":", ""));
        if (!TextUtils.isEmpty(item.getReplaynickname())) {
            spannableString.append(" 回复 ").append(setClickableSpan(item.getReplaynickname() + ":", ""));
        }

        helper.setText(R.id.nickname, spannableString);

        CircleImageView view = helper.getView(R.id.head_circle_img);
        // An empty avatar path takes the plain loader with a fixed string prefix. A non-empty path
        // is joined to Apis.picIp and cropped to a circle.
        if (TextUtils.isEmpty(item.getAvatarphoto())) {
            GlideImageLoader.load(mContext, "2131558421" + item.getAvatarphoto(), view);
        } else
            GlideImageLoader.loadCircleImg(mContext, Apis.picIp + item.getAvatarphoto(), view);
    }

    /**
     * 评论者及回复者设置点击样式
     */
    @NonNull
    private SpannableString setClickableSpan(final String str, String name) {
        // Wraps the given text in one span covering it from 0 to its length, colored grey. The
        // click handler is empty, so tapping a name has no effect.
        SpannableString spanStr = new SpannableString(str);
        int grey = Color.parseColor("#969696");
        SpannableClickable clickableSpan = new SpannableClickable(grey) {
            @Override
            public void onClick(View textView) {
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to the span, such as " 回复 ", from
        // taking on the grey style.
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }
}
