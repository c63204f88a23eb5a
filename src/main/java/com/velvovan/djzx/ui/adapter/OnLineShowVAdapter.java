/*
 * Binds each online-experience post to one vertical list row: author name, relative post time,
 * comment count, avatar, first photo, like icon, circle tag, expandable text and comment list.
 * convert does the full bind. onBindViewHolder with a non-empty payload list redraws only the
 * comment list, read from the same backing list, so a caller can refresh one row's comments by
 * notifying that position with any payload. Taps on the photo, like icon, comment list and comment
 * area are registered as child clicks, so the base adapter reports them to the hosting screen's
 * child-click listener.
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
import com.velvovan.djzx.ui.bean.CommentBean;
import com.velvovan.djzx.ui.bean.OnLineShowBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.view.CircleImageView;
import com.velvovan.djzx.view.CommentListView;
import com.velvovan.djzx.view.ExpandTextView;

import java.util.List;

/**
 * 在线体验（列表显示  竖直）
 */
public class OnLineShowVAdapter extends BaseQuickAdapter<OnLineShowBean.OnLineShow, BaseViewHolder> {
    /**
     * The same list given to the base adapter; the payload path reads rows from it by position, so
     * it must remain the list the adapter displays.
     */
    private List<OnLineShowBean.OnLineShow> list;

    public OnLineShowVAdapter(@Nullable List<OnLineShowBean.OnLineShow> data) {
        super(R.layout.adapter_onlineshow_vertical, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineShowBean.OnLineShow item) {
        // The count is shown as the number followed by a fixed label, e.g. 3 becomes "3条评论".
        helper.setText(R.id.online_name, item.getNickname())
                .setText(R.id.online_time, TimeUtil.computePastTime(item.getMReleasetime()))
                .setText(R.id.comment_num, item.getCommentsnum() + "条评论")
                .addOnClickListener(R.id.online_img)
                .addOnClickListener(R.id.thumbs_up_img)
                .addOnClickListener(R.id.commentList)
                .addOnClickListener(R.id.comment_ll);

        //头像图
        CircleImageView headImg = helper.getView(R.id.online_headImg);
        // An empty or null avatar path falls back to the bundled default image; otherwise the
        // relative path is appended to the image host prefix and drawn as a circle.
        if (TextUtils.isEmpty(item.getAvatarphoto())){
            GlideImageLoader.load(mContext, R.mipmap.defaulting, headImg);
        }else {
            GlideImageLoader.loadCircleImg(mContext, Apis.picIp + item.getAvatarphoto(), headImg);
        }

        //内容图片
        ImageView onlineImg = helper.getView(R.id.online_img);
        // Only the first photo is shown; a post with no photos gets the default image, so a reused
        // row does not keep another post's picture.
        if (item.getPhotos().size() > 0) {
            GlideImageLoader.load(mContext, Apis.picIp + item.getPhotos().get(0), onlineImg);
        } else {
            GlideImageLoader.load(mContext, R.mipmap.defaulting, onlineImg);
        }

        //点赞
        ImageView thumbs_up_img = helper.getView(R.id.thumbs_up_img);
        // Field1 equal to "1" marks the post as liked and picks the selected thumb icon; any other
        // value shows the plain icon.
        if (item.getField1().equals("1")) {

            thumbs_up_img.setImageResource(R.mipmap.work_circle_thumbs_up_selector);
        }else {
            thumbs_up_img.setImageResource(R.mipmap.work_circle_thumbs_up);
        }


        // Codes "1" to "6" pick the circle tag. Any other code clears it, so a recycled view
        // doesn't keep the previous row's tag.
        String type = item.getMClassification();
        switch (type) {
            case "1":
                helper.setText(R.id.online_classification, "# 运动圈");
                break;
            case "2":
                helper.setText(R.id.online_classification, "# 摄影圈");
                break;
            case "3":
                helper.setText(R.id.online_classification, "# 美食圈");
                break;
            case "4":
                helper.setText(R.id.online_classification, "# 文学圈");
                break;
            case "5":
                helper.setText(R.id.online_classification, "# 音乐圈");
                break;
            case "6":
                helper.setText(R.id.online_classification, "# 活动圈");
                break;
            default:
                helper.setText(R.id.online_classification, "");
                break;
        }

        //内容
        ExpandTextView contentTv = helper.getView(R.id.contentTv);
        // Expanded state lives on the item, not the view: it is applied before the text is set and
        // written back by the listener on each toggle, so it survives scrolling and view reuse.
        contentTv.setExpand(item.isExpand());
        contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                item.setExpand(isExpand);
            }
        });
        contentTv.setText(item.getMContent());


        //评论
        List<CommentBean.Comment> comments = item.getMomentsComment();
        CommentListView commentListView = helper.getView(R.id.commentList);
        // A post with comments passes its list; otherwise null is passed so a reused row shows no
        // comments from an earlier post.
        if (item.hasComment()) {
            commentListView.setDatas(comments);
        } else {
            comments.isEmpty();
            commentListView.setDatas(null);
        }
    }

    /**
     * The base call runs first; an empty payload list then falls through to the two-argument bind,
     * while any payload updates only the comment list of the row at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Reads the row straight from the kept list by position and repeats convert's
            // comment-list logic, leaving the rest of the row as it was.
            OnLineShowBean.OnLineShow item = list.get(position);
            List<CommentBean.Comment> comments = item.getMomentsComment();
            CommentListView commentListView = holder.getView(R.id.commentList);
            if (item.hasComment()) {
                commentListView.setDatas(comments);
            } else {
                comments.isEmpty();
                commentListView.setDatas(null);
            }

        }
    }
}
