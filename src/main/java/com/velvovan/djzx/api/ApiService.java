/*
 * Declares the Retrofit endpoints of the union-member backend. Each one returns an RxJava
 * Observable of a parsed response bean. The endpoints cover login, password reset, registration,
 * SMS codes, home-page lists, union activities, daily sign-in, and exchange-activity posts with
 * comments and thumbs-up. Most calls are form-encoded POSTs whose @Field or @FieldMap entries
 * become the request body. The weather call is a GET to a full URL given at call time. Several
 * relative paths here also appear as full-URL strings in Apis, so both must change together.
 */
package com.velvovan.djzx.api;

import com.velvovan.djzx.base.BasePageBean;
import com.velvovan.djzx.ui.bean.ActiveExchange;
import com.velvovan.djzx.ui.bean.BannerBean;
import com.velvovan.djzx.ui.bean.CommonBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.InformationBean;
import com.velvovan.djzx.ui.bean.LoginBean;
import com.velvovan.djzx.ui.bean.UnionAcBean;
import com.velvovan.djzx.ui.bean.UnionAcRecommendBean;
import com.velvovan.djzx.ui.bean.WeatherBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("unionmember/memberlogin1")
    Observable<LoginBean> login(@Field("userName") String username, @Field("passWord") String password);

    /**
     * 忘记密码接口
     */
    @FormUrlEncoded
    @POST("unionmember/forgetpassword")
    Observable<ErrorCodeBean> forgetPwd(@FieldMap Map<String, String> map);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("unionmember/register")
    Observable<ErrorCodeBean> register(@FieldMap Map<String, String> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("unionmember/getSmsCode")
    Observable<ErrorCodeBean> getMobileCode(@Field("mobile") String mobile);

    /**
     * 首页banner列表
     */
    @FormUrlEncoded
    @POST("unionInformation/unioninformationlist3")
    Observable<BasePageBean<BannerBean.Banner>> getBanner(@Field("num") String num,
                                                          @Field("type") String type);

    /**
     * 首页工作通知
     */
    @FormUrlEncoded
    @POST("imageevent/imageeventlist")
    Observable<InformationBean> getInformation(@Field("num") String num);

    /**
     * 文体团体 文体活动列表
     */
    @FormUrlEncoded
    @POST("imageevent/gttlist1")
    Observable<InformationBean> getGtt(@Field("num") String num);

    /**
     * 首页学习机列表
     */
    @POST("imageevent/syxsjlist1")
    Observable<InformationBean> getMainXsj();


    /**
     * 工会活动
     */
    @FormUrlEncoded
    @POST("activity/activitylist1")
    Observable<UnionAcBean> getUnionActive(@Field("num") String num,
                                           @Field("type") String type);

    /**
     * 推荐工会活动
     */
    @POST("activity/findactivityrecommend")
    Observable<UnionAcRecommendBean> getRecommendActive();

    /**
     * 是否可以签到
     */
    @FormUrlEncoded
    @POST("unionmember/issign")
    Observable<ErrorCodeBean> isSignUp(@Field("memberId") String id);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("unionmember/sign")
    Observable<ErrorCodeBean> signUp(@Field("memberId") String memberId);

    /**
     * 兑换活动列表
     */
    @FormUrlEncoded
    @POST("activitymoments/activitymomentslist")
    Observable<BasePageBean<ActiveExchange>> getExchanges(@Field("num") String num,
                                                          @Field("aId") String aId,
                                                          @Field("memberId") String memberId);

    /**
     * 兑换评论
     */
    @FormUrlEncoded
    @POST("activitymoments/activitycommentsave")
    Observable<CommonBean> exchangeActiveComment(@Field("mId") String mId,
                                                 @Field("memberId") String memberId,
                                                 @Field("cContent") String cContent,
                                                 @Field("cStatus") String cStatus,
                                                 @Field("cMemberId") String cMemberId);

    /**
     * 兑换点赞
     */
    @FormUrlEncoded
    @POST("activitymoments/activitythumbupsave")
    Observable<CommonBean> exchangeActiveThumbUp(@Field("mId") String mId,
                                                 @Field("memberId") String memberId);


    /**
     * 天气
     */
    @GET
    Observable<WeatherBean> getWeather(@Url String url, @Query("location") String location);
}
