/*
 * Lists points tasks (ChannelBean rows) in layout_integral and marks each one done or still to do
 * from two server requests made in the constructor. isSignUp posts to Apis.isSign and may set the
 * sign-in flag, while isComplete posts to Apis.myPoints and fills the five task flags. Each
 * successful update calls notifyDataSetChanged so that convert redraws the rows with the new
 * flags. convert resets the row's button to its default look and then styles it by the item's list
 * index: index 0 is sign-in, indices 1 and 3 to 6 are each tied to one task flag. Taps on the
 * button reach the caller through the adapter's child-click callback.
 */
package com.velvovan.djzx.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.IntegralBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    /**
     * Set to true only by isSignUp when the returned code matches. Nothing in this class sets it
     * back to false.
     */
    private boolean isSign;

    /**
     * Filled together by isComplete. Each flag maps to one fixed row index in convert: video 1,
     * moment 3, thumb 4, comment 5, read 6.
     */
    private boolean isWatchVideo;
    private boolean isPublishMoment;
    private boolean isThumb;
    private boolean isComment;
    private boolean isReadGtt;

    /**
     * Written by both getDefItemViewType and convert. Only the value convert stores just before
     * its checks decides a row's styling.
     */
    private int    mPosition;
    private String memberId;

    public IntegralAdapter(@Nullable List<ChannelBean> data) {
        super(R.layout.layout_integral, data);
        // The member id is read once and sent as the memberId parameter of both requests below.
        memberId = UserLocalData.getMemberId(mContext);
        // Both requests are asynchronous; rows bound before they answer are bound again when they
        // return.
        isSignUp();
        isComplete();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        // Html.fromHtml lets the subtitle carry markup. addOnClickListener registers the button
        // with the adapter's child-click callback instead of handling the tap here.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.info_tv, Html.fromHtml(item.getSubtitle()))
                .addOnClickListener(R.id.go_tv);
        TextView go_tv = helper.getView(R.id.go_tv);
        // A recycled view may have shown a finished row, so each row starts as laid out.
        go_tv.setEnabled(true);
        go_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        go_tv.setBackgroundResource(R.drawable.bg_blue_btn);
        go_tv.setText("去完成");
        // The row's own position; getDefItemViewType may have been asked about other rows since.
        mPosition = mData.indexOf(item);
        // Example: with isThumb true the row at index 4 turns to the gray done state. Index 2 has
        // no branch, so it always keeps the default button.
        if (mPosition == 0) {
            changeSignView(go_tv);
        }else if (mPosition == 1 && isWatchVideo) {
            tvStatusChange(go_tv);
        }else if (mPosition == 3 && isPublishMoment) {
            tvStatusChange(go_tv);
        }else if (mPosition == 4 && isThumb){
            tvStatusChange(go_tv);
        }else if (mPosition == 5 && isComment){
            tvStatusChange(go_tv);
        }else if (mPosition == 6 && isReadGtt){
            tvStatusChange(go_tv);
        }
    }

    /**
     * Only the colour, background and text change; the enabled state is left as convert set it. So
     * finished task rows other than sign-in stay clickable.
     */
    private void tvStatusChange(TextView view) {
        view.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        view.setBackgroundResource(R.drawable.bg_gray_sign_button);
        view.setText("已完成");
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Stored as a side effect; convert sets its own row's position. The view type itself is
        // left unchanged.
        mPosition = position;
        return super.getDefItemViewType(position);
    }

    /**
     * Posted with NO_CACHE so the sign-in state always comes from a fresh response. Only the code
     * "060005" sets isSign; any other code leaves the flag and the rows as they were.
     */
    public void isSignUp() {
        OkGo.post(Apis.isSign).cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ErrorCodeBean errorCodeBean = GsonUtil.processJSON(body, ErrorCodeBean.class);
                        if ("060005".equals(errorCodeBean.code)) {
                            isSign = true;
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * When signed in, the button is disabled and drawn as done. Otherwise it keeps the default
     * look and gets the sign-in label instead of the generic one.
     */
    private void changeSignView(TextView tv) {
        if (isSign) {
            tv.setEnabled(false);
            tvStatusChange(tv);
        } else {
            tv.setText("签到");
        }
    }

    /**
     * Only the code "000000" updates the flags. No cache mode is set here, so OkGo's configured
     * default applies.
     */
    public void isComplete() {
        OkGo.post(Apis.myPoints).params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        IntegralBean integralBean = GsonUtil.processJSON(body, IntegralBean.class);
                        if ("000000".equals(integralBean.getCode())) {
                            // If getResponseBody() returns null, the first call throws. The
                            // exception is logged and neither the flags nor the rows change.
                            try {
                                isWatchVideo = integralBean.getResponseBody().watchVideoFinish();
                                isPublishMoment = integralBean.getResponseBody().publishMoment();
                                isThumb = integralBean.getResponseBody().thumb();
                                isComment = integralBean.getResponseBody().comment();
                                isReadGtt = integralBean.getResponseBody().read();
                                notifyDataSetChanged();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
