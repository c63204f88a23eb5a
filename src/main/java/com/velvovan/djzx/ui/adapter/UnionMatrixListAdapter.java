/*
 * Binds union matrix articles to rows with title, date, picture and an optional read count. A tap
 * both posts the article id to the server and opens the article content in a web view. The screen
 * opens without waiting for the post to finish. Whether read counts show is read once from
 * UpdateSomeState when the adapter is built, so a later change needs a new adapter.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.bean.UnionMatrixListBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UpdateSomeState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UnionMatrixListAdapter extends BaseQuickAdapter<UnionMatrixListBean.ResponseBody, BaseViewHolder> {

    /**
     * The cached flag: "1" shows the read-count views, and any other value hides them.
     */
    private String isShowReadNUm;

    public UnionMatrixListAdapter(@Nullable List<UnionMatrixListBean.ResponseBody> data) {
        super(R.layout.adapter_information, data);
        isShowReadNUm = UpdateSomeState.isShow();
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnionMatrixListBean.ResponseBody item) {
        try {

            // Both branches set visibility, so a reused row never keeps the previous row's
            // read-count state.
            if ("1".equals(isShowReadNUm)) {
                helper.getView(R.id.read_num_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.reading_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.reading_num, item.getVisitnum());
            } else {
                helper.getView(R.id.read_num_img).setVisibility(View.GONE);
                helper.getView(R.id.reading_num).setVisibility(View.GONE);
            }


            // Only the first 10 characters of addtime are shown. A null or shorter value throws;
            // the catch logs it, and the picture below is not loaded for that row.
            helper.setText(R.id.information_title, item.getUnionMatrixTitle())
                    .setText(R.id.information_time, item.getAddtime().substring(0, 10));

            ImageView view = helper.getView(R.id.information_img);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            GlideImageLoader.load(mContext, Apis.picIp + item.getPicture(), view);
        } catch (Exception e) {
            e.printStackTrace();
        }


        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither callback acts on the result, so opening the page does not depend on the
                // request succeeding.
                OkGo.post(Apis.unionMatrixList)
                        .params("id", item.getUnionMatrixId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                WebViewActivity.runActivity(mContext, "详情页", item.getContent());
            }
        });
    }
}
