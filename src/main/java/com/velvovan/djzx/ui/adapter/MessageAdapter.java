/*
 * Shows messages with a title, the content and a shortened upload time. The row at adapter
 * position 0 gets the system icon, and every other row gets the account icon.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ResponseBody, BaseViewHolder> {
    public MessageAdapter(@Nullable List<MessageBean.ResponseBody> data) {
        super(R.layout.adapter_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean.ResponseBody item) {
        // Text binding is wrapped because the time cut can throw. If it fails, title and content
        // are already set, and the recycled view keeps its old time text.
        try {
            // substring(5, 16) keeps characters 5 to 15. From "yyyy-MM-dd HH:mm:ss" this leaves
            // "MM-dd HH:mm". A shorter or null time throws and is caught below.
            helper.setText(R.id.title_tv, item.getMTitle())
                    .setText(R.id.content_tv, item.getMContent())
                    .setText(R.id.time_tv, item.getMUploadtime().substring(5, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imgIv = helper.getView(R.id.message_img);
        // The icon depends on list position, not on message data, so the first row always shows
        // the system icon.
        if (helper.getPosition() == 0) {
            imgIv.setImageResource(R.mipmap.message_system);
        } else {
            imgIv.setImageResource(R.mipmap.message_account);
        }
    }
}
