/*
 * Shows chosen images in a RecyclerView grid, each with a delete button. While fewer than
 * selectMax images are chosen, one extra trailing cell serves as the add button. setList hands the
 * caller's own list to the adapter, so deletions here change that list directly. The add cell
 * calls the listener given to the constructor, an image cell calls the optional
 * OnItemClickListener with its position, and thumbnails use the compressed file when one exists.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvovan.djzx.R;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格：缩略图可点击预览、可删除，未选满时最后一格为添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit of images; once list.size() reaches it, the add cell is no longer counted.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 保存的是调用方的列表，删除图片也从该列表移除
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 images give 4 cells, with index 3 as the add cell, and 9
        // images give 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    private boolean isAddItem(int position) {
        // The add cell sits one index past the last image. It is only bound when getItemCount
        // counted it, so a real image never matches.
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Clears any Glide load still tied to this recycled view, so an old thumbnail does not
            // appear in the add cell.
            Glide.with(mContext).clear(holder.mImg);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so the constructor must receive a non-null
                    // listener.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.mAdd.setVisibility(View.GONE);
        holder.mDel.setVisibility(View.VISIBLE);
        // Shows the compressed file when the media reports compression and the original path
        // otherwise.
        GlideImageLoader.load(mContext, media.isCompressed() ? media.getCompressPath() : media.getPath(), holder.mImg);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns the index at click time rather than at bind time, so
                // earlier removals do not make the wrong image disappear. NO_POSITION, returned
                // while the cell is being removed or rebound, is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    // Rebinding every cell also brings back the add cell once the count drops
                    // below selectMax, e.g. from 9 images to 8.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is optional and is checked for null before use.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mAdd;
        TextView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mAdd = (TextView) view.findViewById(R.id.add_tv);
            mDel = (TextView) view.findViewById(R.id.del_tv);
        }
    }
}
