/*
 * Feeds a grid or list of channel entries from the list given at construction; each row shows an
 * icon from a drawable resource and a title. Each row's holder is cached in its view's tag, so
 * recycled rows skip the findViewById lookups. The mark string only decides whether titles are
 * forced to white.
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

public class ChannelAdapter extends BaseAdapter {

    private List<ChannelBean> list;
    private Context context;
    private LayoutInflater inflater;
    private String mMark;//"ONE_MARK" 时标题显示为白色

    public ChannelAdapter(Context context, List<ChannelBean> list, String mMark) {
        this.context = context;
        this.list = list;
        this.mMark = mMark;
    }

    @Override
    public int getCount() {
        // The list must be non-null. The adapter keeps the caller's list reference, so changes to
        // it show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_channel, parent, false);
        }

        // A recycled row already carries its holder in the tag. A freshly inflated row has none,
        // so one is built and stored.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }

        ChannelBean channelBean = list.get(position);
        viewHolder.icon.setImageResource(channelBean.getChannelImg());
        viewHolder.title.setText(channelBean.getTitle());

        // White is only set when the mark matches. Otherwise the text color is left as the layout
        // or an earlier binding of this row set it.
        if ("ONE_MARK".equals(mMark)) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView icon;
        private TextView title;
    }
}
