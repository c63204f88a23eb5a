/*
 * Lists lawyers with name, resume and photo. Each row has two actions. Tapping the advice button
 * first posts a view record to Apis.layerPeopleSave and then opens the phone dialer with the
 * lawyer's number. Tapping the row opens LawyerInfoActivity with the lawyer id. The member id sent
 * with each record is read once, when the adapter is constructed, and held in mMemberId.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.LawyerInfoActivity;
import com.velvovan.djzx.ui.bean.LawyerBean;
import com.velvovan.djzx.utils.GlideImageLoader;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述:法律服务
 */
public class ModelLegalServiceAdapter extends BaseQuickAdapter<LawyerBean.ResponseBody, BaseViewHolder> {
    /**
     * Member id read from UserLocalData at construction. Every view record this adapter posts uses
     * that value.
     */
    private String mMemberId;

    public ModelLegalServiceAdapter(@Nullable List<LawyerBean.ResponseBody> data) {
        super(R.layout.adapter_model_legal_service, data);
        mMemberId = UserLocalData.getMemberId(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LawyerBean.ResponseBody item) {
        helper.setText(R.id.name_tv, item.getLName())
                .setText(R.id.resume_tv, item.getLContent());
        ImageView imageView = helper.getView(R.id.imageView);
        GlideImageLoader.load(mContext, Apis.picIp + item.getLUrl(), imageView);
        helper.getView(R.id.seek_advice_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view record is sent before dialing and does not wait for the server. It is
                // posted even if no dialer exists.
                savePeopleReadNumber(item.getLId());
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getLPhone());
                    intent.setData(data);
                    // ActivityNotFoundException is swallowed, so on a device without a dialer the
                    // tap only records the view.
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, LawyerInfoActivity.class);
                // LawyerInfoActivity reads the id under the key "L_ID", so the key must match
                // there.
                intent.putExtra("L_ID", item.getLId());
                mContext.startActivity(intent);
            }
        });
    }

    //保存查看人数
    private void savePeopleReadNumber(String lId) {
        // Fire-and-forget POST of memberId and lId. Success does nothing, and errors only go
        // through the StringCallback default handling.
        OkGo.<String>post(Apis.layerPeopleSave)
                .params("memberId", mMemberId)
                .params("lId", lId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
