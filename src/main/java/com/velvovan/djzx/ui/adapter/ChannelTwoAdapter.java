/*
 * Adapts a list of ChannelBean to rows that show an icon resource, a title, the subtitle, and the
 * bean's code as a second subtitle line. getView reuses the convert view and caches its child
 * views in a ViewHolder kept as the view's tag. That way findViewById runs once per inflated row
 * rather than on every bind.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.ChannelBean;

import java.util.List;

/**
 * 首页第二组频道：图标、标题和两行说明（subtitle 与 code）
 */
public class ChannelTwoAdapter extends BaseAdapter {

    /**
     * Kept by reference, and getCount reads its current size; after changing the list, call
     * notifyDataSetChanged so the rows redraw.
     */
    private List<ChannelBean> list;
    private Context context;

    public ChannelTwoAdapter(Context context, List<ChannelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing attachToRoot false keeps the parent's layout params for the row while
            // leaving it to the list view to attach the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_type_four_holder, parent, false);
        }

        // A recycled view already carries its holder in the tag; only a freshly inflated row needs
        // one built.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.subTitle = (TextView) convertView.findViewById(R.id.sub_title_tv);
            viewHolder.subTitleTwo = (TextView) convertView.findViewById(R.id.sub_title_two_tv);
            convertView.setTag(viewHolder);
        }

        ChannelBean channelBean = list.get(position);
        // getChannelImg must be a drawable resource id, because it goes to setImageResource.
        viewHolder.icon.setImageResource(channelBean.getChannelImg());
        viewHolder.title.setText(channelBean.getTitle());
        viewHolder.subTitle.setText(channelBean.getSubtitle());
        viewHolder.subTitleTwo.setText(channelBean.getCode());
        return convertView;
    }

    class ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private TextView subTitleTwo;
    }
}
