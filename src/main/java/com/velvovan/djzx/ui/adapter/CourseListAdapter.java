/*
 * Shows each course detail entry as a row that holds only its video title, using the
 * adapter_course_list layout.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.CourseListBean;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListBean.ResultBody.DetailListBean, BaseViewHolder> {

    public CourseListAdapter(@Nullable List<CourseListBean.ResultBody.DetailListBean> data) {
        super(R.layout.adapter_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.ResultBody.DetailListBean item) {
        // Only the video title is bound; no other field of the entry appears in the row.
        helper.setText(R.id.video_title, item.getVtitle());
    }
}
