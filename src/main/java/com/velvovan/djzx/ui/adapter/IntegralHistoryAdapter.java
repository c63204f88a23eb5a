/*
 * Shows one points-history entry per row: its content text, a date cut from the points time, and
 * the value prefixed with "+" when the status is "1" and with "-" otherwise.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.IntegralHistoryBean;

import java.util.List;

public class IntegralHistoryAdapter extends BaseQuickAdapter<IntegralHistoryBean.ResponseBody, BaseViewHolder> {
    /**
     * Kept in a field across binds rather than per row. When an item's time is shorter than ten
     * characters the field is not updated, so that row shows the previous row's date, or null
     * before any.
     */
    private String date;

    public IntegralHistoryAdapter(@Nullable List<IntegralHistoryBean.ResponseBody> data) {
        super(R.layout.adapter_integral_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralHistoryBean.ResponseBody item) {
        if (item.getPointstime().length() >= 10) {
            date = item.getPointstime().substring(0, 10);
        }
        helper.setText(R.id.content_tv, item.getPointscontent())
                .setText(R.id.time_tv, date);
        String pointsstatus = item.getPointsstatus();
        TextView infoTv = helper.getView(R.id.value_tv);
        // equals is called on the status, so a null status throws. Any value other than "1", such
        // as "0", is shown as a deduction.
        if (pointsstatus.equals("1")) {
            infoTv.setText("+" + item.getPointsvalue());
        }else {
            infoTv.setText("-" + item.getPointsvalue());
        }
    }
}
