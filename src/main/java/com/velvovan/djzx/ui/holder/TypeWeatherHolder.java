/*
 * Renders a list row with the city, a weekday-and-weather line and a sign-in button, and posts a
 * sign-in request when the button is tapped while the user is not yet signed in. bindHolder fills
 * the text views and then hands off to signIn. signIn either locks the button into its signed look
 * or attaches a click listener that posts the stored member id to the sign-days endpoint. The code
 * in the server's reply decides between three outcomes: show the day-count dialog and lock the
 * button, only lock it, or open a login dialog.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.bean.SignDaysBean;
import com.velvovan.djzx.ui.wight.CustomSignInDialog;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.TimeUtil;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TypeWeatherHolder extends RecyclerView.ViewHolder{
    private TextView mWeatherCity;
    private TextView mWeatherInfo;
    private ImageView mSignImg;
    private LinearLayout mSignLl;
    private TextView signTv;

    public TypeWeatherHolder(View itemView) {
        super(itemView);
        mWeatherCity = (TextView) itemView.findViewById(R.id.weather_city);
        mWeatherInfo = (TextView) itemView.findViewById(R.id.weather_info);
        mSignImg = (ImageView) itemView.findViewById(R.id.sign_img);
        signTv = (TextView) itemView.findViewById(R.id.sign_tv);
        mSignLl = (LinearLayout) itemView.findViewById(R.id.sign_ll);
    }


    /**
     * The weather line is written only when info is non-null, so a recycled row given null info
     * keeps its previous text. The line is built as the TimeUtil.getWeek() string, a full-width
     * comma, info, a space, temp and "℃"; for example, info "晴" and temp "25" end the line with
     * "，晴 25℃".
     */
    public void bindHolder(final Context context, String city, String info, String temp, boolean signStatus) {
        mWeatherCity.setText(city);
        if(info!=null){
            mWeatherInfo.setText(TimeUtil.getWeek() + "，" + info + " "+temp+"℃");
        }
        signIn(context, signStatus);
    }

    private void signIn(final Context context, boolean signStatus) {
        // The member id is read once at bind time, so a later tap posts whatever id was stored
        // when this row was bound.
        final String memberId = UserLocalData.getMemberId(context);
        if (signStatus) {
            //已签到
            mSignLl.setEnabled(false);
            mSignLl.setBackgroundDrawable(null);
            mSignImg.setVisibility(View.GONE);
            signTv.setText("已签到");
        } else {
            //未签到
            mSignLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OkGo.post(Apis.signDays).params("memberId", memberId).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            SignDaysBean signDaysBean = GsonUtil.processJSON(s, SignDaysBean.class);
                            // Any code other than the three listed leaves the row exactly as it
                            // was.
                            switch (signDaysBean.code) {
                                case "000000"://签到成功
                                    // signday is turned into text by string concatenation and
                                    // shown in the dialog before the row switches to its signed
                                    // look.
                                    new CustomSignInDialog(context, R.style.Dialog, signDaysBean.signday + "").show();
                                    mSignLl.setEnabled(false);
                                    mSignLl.setBackgroundDrawable(null);
                                    mSignImg.setVisibility(View.GONE);
                                    signTv.setText("已签到");
                                    break;
                                // This code locks the row the same way as a successful sign-in,
                                // but shows no day-count dialog.
                                case "060005":
                                    mSignLl.setEnabled(false);
                                    mSignLl.setBackgroundDrawable(null);
                                    mSignImg.setVisibility(View.GONE);
                                    signTv.setText("已签到");
                                    break;
                                case "060004":
                                    // This code leaves the button enabled and opens a login dialog
                                    // instead, so the user can tap again after logging in.
                                    LoginDialog loginDialog = new LoginDialog(context, R.style.Dialog);
                                    loginDialog.show();
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }
}
