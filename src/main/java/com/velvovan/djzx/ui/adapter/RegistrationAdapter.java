/*
 * Shows a list of plain strings, one per row, by writing each string into the row's name text
 * view; there is no click handling or image.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;

import java.util.List;

public class RegistrationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RegistrationAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_registration, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv, item);
    }
}
