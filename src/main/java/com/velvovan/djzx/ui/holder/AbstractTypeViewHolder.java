/*
 * Base holder for typed list rows: each subclass receives its item type T and a Context through
 * bindHolder.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractTypeViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractTypeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public abstract void bindHolder(Context mContext, T item);

}
