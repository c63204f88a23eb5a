/*
 * Binds activity-exchange posts in a moments-style feed. Each row shows the author, relative time,
 * comment count, avatar, a nine-image grid, the like state, collapsible text and a comment list.
 * Taps on the image, like icon, comment list and count are registered with the base adapter, so
 * the host's child-click listener receives them. A rebind that carries a payload refreshes only
 * the comment list. It reads the item from the list kept at construction, so that list must stay
 * the one the base adapter displays.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.ActiveExchange;
import com.velvovan.djzx.ui.bean.CommentBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.view.CircleImageView;
import com.velvovan.djzx.view.CommentListView;
import com.velvovan.djzx.view.ExpandTextView;
import com.velvovan.djzx.view.nineview.NinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<ActiveExchange, BaseViewHolder> {

    /**
     * The same reference passed to super; the payload rebind indexes into it by position.
     */
    private List<ActiveExchange> list;

    public ExchangeAdapter(@Nullable List<ActiveExchange> data) {
        super(R.layout.adapter_exchange, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActiveExchange item) {
        // For example, a count of 3 shows "3条评论".
        helper.setText(R.id.online_name, item.getNickname())
                .setText(R.id.online_time, TimeUtil.computePastTime(item.getMReleasetime()))
                .setText(R.id.comment_num, item.getCommentsnum() + "条评论")
                .addOnClickListener(R.id.online_img)
                .addOnClickListener(R.id.thumbs_up_img)
                .addOnClickListener(R.id.commentList)
                .addOnClickListener(R.id.comment_num);

        CircleImageView headImg = helper.getView(R.id.online_headImg);
        if (TextUtils.isEmpty(item.getAvatarphoto())) {
            GlideImageLoader.load(mContext, R.mipmap.defaulting, headImg);
        } else
            GlideImageLoader.loadCircleImg(mContext, Apis.picIp + item.getAvatarphoto(), headImg);

        /* 设置朋友圈九宫格图片 */
        NinePhotoLayout nineGrid = helper.getView(R.id.nine_grid_view);
        ArrayList<String> images = new ArrayList<>();
        // Each photo path is prefixed with the picture host. getPhotos() must be non-null, and an
        // empty list gives the grid no images.
        for (int i = 0; i < item.getPhotos().size(); i++) {
            images.add(Apis.picIp + item.getPhotos().get(i));
        }
        nineGrid.setData(images);

        /* 点赞状态图标 */
        ImageView thumbsUpImg = helper.getView(R.id.thumbs_up_img);
        //是否点过赞
        if (item.getField1().equals("1")) {
            thumbsUpImg.setImageResource(R.mipmap.work_circle_thumbs_up_selector);
        } else {
            thumbsUpImg.setImageResource(R.mipmap.work_circle_thumbs_up);
        }

        final ExpandTextView textView = helper.getView(R.id.contentTv);
        // The expanded state lives on the item rather than the view, so a recycled view restores
        // each post's own state. The listener writes every toggle back to the item.
        textView.setExpand(item.isExpand());
        textView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                item.setExpand(isExpand);
            }
        });
        textView.setText(item.getMContent());

        List<CommentBean.Comment> comments = item.getMomentsComment();
        CommentListView commentListView = helper.getView(R.id.commentList);
        // With no comments the list is given null, so a recycled row does not keep showing another
        // post's comments.
        if (item.hasComment()) {
            commentListView.setDatas(comments);
        } else {
            comments.isEmpty();
            commentListView.setDatas(null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. A non-empty list, as sent by
        // notifyItemChanged(position, payload), rebuilds only the comment list from the stored
        // item.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ActiveExchange exchange = list.get(position);
            List<CommentBean.Comment> comments = exchange.getMomentsComment();
            CommentListView commentListView = holder.getView(R.id.commentList);
            if (exchange.hasComment()) {
                commentListView.setDatas(comments);
            } else {
                comments.isEmpty();
                commentListView.setDatas(null);
            }
        }
    }
}
