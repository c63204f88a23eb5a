/*
 * Lists self-help questions, coloring each question by its field1 flag, and opens the shared
 * detail screen for the tapped question. Fields are read directly from the bean rather than
 * through getters.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.bean.QuestionBean;

import java.util.List;

public class SelfHelpAdapter extends BaseQuickAdapter<QuestionBean.Question, BaseViewHolder> {

    public SelfHelpAdapter(@Nullable List<QuestionBean.Question> data) {
        super(R.layout.adapter_self_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionBean.Question item) {
        helper.setText(R.id.question_tv,item.oQuestion);

        TextView question_tv = helper.getView(R.id.question_tv);
        question_tv.setText(item.oQuestion);

        // Putting the constant first means a null field1 falls to the default color instead of
        // throwing; only "2" gets the base color.
        if ("2".equals(item.field1)) {
            question_tv.setTextColor(mContext.getResources().getColor(R.color.base));
        } else {
            question_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_333));
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the "QUESTION" tag and the question id to the shared detail screen.
                BannerInfoActivity.runActivity(mContext,"QUESTION",item.oId);
            }
        });


    }
}
