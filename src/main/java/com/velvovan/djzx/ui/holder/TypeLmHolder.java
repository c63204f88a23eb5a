/*
 * Binds the legal-service entry row, which takes no data from its item. A tap posts the stored
 * member id to Apis.layerServicePeople and immediately starts ModelLegalServiceActivity. The
 * request runs without blocking, and its empty callbacks mean its outcome changes nothing the user
 * sees.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.ModelLegalServiceActivity;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 法律服务
 */
public class TypeLmHolder extends AbstractTypeViewHolder<String> {


    private View mRootView;

    public TypeLmHolder(View itemView) {
        super(itemView);
        mRootView = itemView.findViewById(R.id.rootView);
    }

    @Override
    public void bindHolder(final Context mContext, String item) {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so it reflects the login state at that moment rather than at
                // bind time.
                String memberId = UserLocalData.getMemberId(mContext);
                OkGo.<String>post(Apis.layerServicePeople)
                        .params("memberId", memberId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                            }
                        });
                // Starts right after the request is queued, so the screen opens whether or not the
                // post succeeds.
                mContext.startActivity(new Intent(mContext, ModelLegalServiceActivity.class));
            }
        });

    }

}
