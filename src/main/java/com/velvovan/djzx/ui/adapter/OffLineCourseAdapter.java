/*
 * Lists offline courses with title, location, picture, a collection icon and a status text. The
 * constructor flag "IS_MY_COLLECTION" forces the collected icon on every row. The flag is also
 * forwarded to OffLineCourseInfoActivity when a row is tapped. Taps on the collection icon go to
 * the adapter's child-click listener instead of the row.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.OffLineCourseInfoActivity;
import com.velvovan.djzx.ui.bean.OffLineCourseBean;
import com.velvovan.djzx.utils.GlideImageLoader;

import java.util.List;

public class OffLineCourseAdapter extends BaseQuickAdapter<OffLineCourseBean.ResponseBody, BaseViewHolder> {


    /**
     * Must be non-null after construction, because convert calls equals on it.
     */
    private String mIsMyCollection = "";

    public OffLineCourseAdapter(@Nullable List<OffLineCourseBean.ResponseBody> data, String isMyCollection) {
        super(R.layout.adapter_offline_course, data);
        mIsMyCollection = isMyCollection;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OffLineCourseBean.ResponseBody item) {
        helper.setText(R.id.course_title_tv, item.getTrainingTitle())
                .setText(R.id.course_location_tv, item.getTrainingLocation())
                .addOnClickListener(R.id.course_collection_img); //item中的孩子id
        ImageView courseImg = helper.getView(R.id.offline_course_img);
        GlideImageLoader.load(mContext, Apis.picIp + item.getTrainingPictureAddress(), courseImg);

        ImageView collection_img = helper.getView(R.id.course_collection_img);
        // Shows the selected icon when the item is collected (iscollect "1") or the list is the
        // user's collection list.
        if ("1".equals(item.getIscollect()) || mIsMyCollection.equals("IS_MY_COLLECTION")) {
            collection_img.setImageResource(R.mipmap.offline_course_collection_selected);
        } else {
            collection_img.setImageResource(R.mipmap.offline_course_collection);
        }
        TextView status_tv = helper.getView(R.id.status_tv);

        // Either status or audit status equal to "1" marks the course ended. Every other
        // combination, including nulls, shows 进行中.
        if ("1".equals(item.getStatus()) || "1".equals(item.getAuditStatus())) {
            status_tv.setText("已结束");
        } else {
            status_tv.setText("进行中");
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffLineCourseInfoActivity.runActivity(mContext, item.getInitiateTrainingId(), item.getIscollect(), mIsMyCollection);
            }
        });
    }
}
