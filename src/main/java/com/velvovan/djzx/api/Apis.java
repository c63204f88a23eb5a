/*
 * Holds full endpoint URLs as static strings, each built once at class initialization by joining a
 * base with a relative path. Most use the API base from UrlConstant. The legal-information and
 * online-course entries use private bases read from system properties, and the picture and weather
 * addresses come from their own properties. Because the joining happens only once, setting a
 * system property after the class has loaded changes nothing here. Most fields are public and not
 * final, so any code can reassign one at runtime, and later readers see the new value.
 */
package com.velvovan.djzx.api;

/**
 * 接口地址
 */

public class Apis {
    /**
        接口服务器
     */
    public static final String ip = UrlConstant.BASE_URL;

    /**
     * Reads the same djzx.weather property as UrlConstant.WEATHER_BASE_URL but with a different
     * default, so the two differ only when the property is unset. The default ends in '?' so query
     * parameters can be appended directly.
     */
    public static String weatherIp = System.getProperty("djzx.weather", "https://api.seniverse.com/v3/weather/now.json?");

    /**
     * A fixed literal, unlike the other bases: no system property can change it, and it is not
     * derived from ip.
     */
    public static String webUrl = "http://203.0.113.10:8090/api/";

    /**
        图片服务器
     */
    public static String picIp = System.getProperty("djzx.files", "http://203.0.113.10/filebase");

    /**
     * Private base for the legal-information calls. Static fields initialize in text order, so
     * this must stay above the fields that append to it.
     */
    private static final String zjg = System.getProperty("djzx.zjg", "http://www.union-info.example/Information/Info2.asmx/");

    /**
     * Private base for the online-course platform, read from djzx.zgyz; it ends with a slash so
     * the appended method names form the last path segment.
     */
    private static final String zgyz = System.getProperty("djzx.zgyz", "https://app.course-platform.example:8443/console/api/user/");


    /**
        法律资讯
     */
    public static String getInfoList = zjg + "getInfoList";

    /**
     * Joining adds no separator, so zjg must end with '/'. The default yields
     * .../Info2.asmx/getInfoDetail, while a property value without the slash would yield
     * .../Info2.asmxgetInfoDetail.
     */
    public static String getInfoDetail = zjg + "getInfoDetail";

    /**
     * Fixed external article address, independent of every configurable base.
     */
    public static final String lawFirm = "https://mp.weixin.qq.com/s/ODoE4f42BQryraRcRMaDxg";

    /**
     * A page served from the API base rather than a service path; final, so it is fixed once
     * UrlConstant.BASE_URL is known.
     */
    public static final String userAgreement = ip + "sign.html";


    /**
        登录
     */
    public static String memberLogin = ip + "unionmember/memberlogin1";

    /**
     * Admin login path on the same base as member login; ApiService declares only the member
     * login.
     */
    public static String loginAdmin = ip + "index/adminlogin";

    /**
        忘记密码
     */
    public static String forgetPassword = ip + "unionmember/forgetpassword";

    /**
        轮播图管理
     */
    public static String welcomePage = ip + "welcomePage/list1";

    /**
     * banner, banner1 and banner2 are three list endpoints. banner2 has the same path as
     * ApiService.getBanner, so changing one without the other makes the two routes reach different
     * endpoints.
     */
    public static String banner = ip + "unionInformation/unioninformationlist";

    public static String banner1 = ip + "unionInformation/unioninformationlist1";

    public static String banner2 = ip + "unionInformation/unioninformationlist3";

    public static String bannerInfo = ip + "unionInformation/unioninformationinfo";

    /**
        更新
     */
    public static String isUpdate = ip + "welcomePage/isupdate";

    /**
        首页图片信息
     */
    public static String imageEventList = ip + "imageevent/imageeventlist";

    public static String imageEventList2 = ip + "imageevent/imageeventlist2";

    public static String imageEventList3 = ip + "imageevent/imageeventlist4";

    /**
     * gttList and syxsjList repeat the paths of ApiService.getGtt and getMainXsj.
     */
    public static String gttList = ip + "imageevent/gttlist1";

    public static String syxsjList = ip + "imageevent/syxsjlist1";

    public static String imageEventInfo = ip + "imageevent/imageeventinfo";

    /**
        工会活动
     */
    public static String unionAcList = ip + "activity/activitylist";

    public static String activityInfo = ip + "activity/activityinfo";

    public static String isVolunteer = ip + "activity/isvolunteer";

    public static String activitySave = ip + "activity/activitysave";

    public static String myReleasedVolunteerActivities = ip + "activity/myreleasedvolunteeractivities";

    public static String myJoinVolunteerActivities = ip + "activity/myjoinvolunteeractivities";

    public static String volunteerSave = ip + "activity/volunteersave";

    public static String activityPeopleSave = ip + "activity/activitypeoplesave";

    /**
     * Same path as ApiService.getRecommendActive.
     */
    public static String findActivityRecommend = ip + "activity/findactivityrecommend";


    /**
        企业工会
     */
    public static String unionMatrixList = ip + "unionmatrix/unionmatrixlist";

    public static String unionMatrixList1 = ip + "unionmatrix/unionmatrixlist2";

    public static String unionMatrixInfo1 = ip + "unionmatrix/unionmatrixinfo1";


    /**
        工会信箱
     */
    public static String questionList = ip + "question/questionlist";

    /**
     * Ends with 'id=', so the caller appends the question id to form the page address; for
     * example, id 42 gives ...got.html?id=42.
     */
    public static String myQuestion = ip + "got.html?id=";

    public static String questionInfo = ip + "question/questioninfo";

    public static String questionSave = ip + "question/questionsave";

    /**
        婚恋服务
     */
    public static String marryList = ip + "marry/marrylist";

    public static String marryInfo = ip + "marry/marryinfo";

    /**
        培训中心
     */
    public static String trainingList = ip + "training/traininglist";

    public static String trainingInfo = ip + "training/traininginfo";

    /**
     * Enrollment list lives under the moments path though it is grouped with the training entries.
     */
    public static String enrollPeople = ip + "moments/enrollpeople";

    public static String collectTrainingInfo = ip + "training/collecttraininginfo";

    public static String trainingSave = ip + "training/trainingsave";


    /**
        服务中心
     */
    public static String serviceCenterList = ip + "servicecenter/servicecenterlist1";

    public static String serviceCenterInfo = ip + "servicecenter/servicecenterinfo";

    /**
        牵手工程
     */
    public static String layerList = ip + "layer/layerlist1";

    public static String layerInfo = ip + "layer/layerinfo";

    public static String layerPeopleSave = ip + "layer/layerpeoplesave";

    /**
        服务之星
     */
    public static String layerServicePeople = ip + "layer/layerservicepeoplesave";

    /**
        在线课程
     */
    public static String onlineCourseList = ip + "classroomapi/classroomlist";

    /**
     * Ends with 'type1id=', so the caller appends the type id value.
     */
    public static String zgyzVideoList = zgyz + "articleList?sessionId=&type1id=";

    /**
     * Ends with '?', so the caller appends the whole query string, starting with its first
     * name=value pair.
     */
    public static String zgyzCourseDetailList = zgyz + "getCourseDetailList?";

    public static String zgyzGetVideoDetail = zgyz + "getVideoDetail";

    public static String onlineCourseInfo = ip + "classroomapi/classroomdetail";

    public static String classroomHistoryList = ip + "classroomapi/classroomhistorylist";

    public static String classroomHistorySave = ip + "classroomapi/classroomhistorysave";

    public static String classroomHistoryDelete = ip + "classroomapi/classroomhistorydelete";

    public static String classroomHistoryInfo = ip + "classroomapi/classroominfo";

    /**
        普法课堂
     */
    public static String classroomList = ip + "legalclassroom/classroomlist";

    public static String classroomInfo = ip + "legalclassroom/classroominfo";

    public static String lifeList = ip + "life/lifelist1";

    public static String classify = ip + "classify/classifylist";

    public static String exampleList = ip + "example/examplelist1";

    public static String exampleTypeList = ip + "example/exampletypelist";

    public static String exampleInfo = ip + "example/exampleinfo";

    /*微商城*/
    public static String pointsRecord = ip + "unionmember/pointsrecord";

    public static String shopRule = ip + "shop/rule.html";

    /**
     * Ends with 'memberId=', so the member id is appended to build the payment-detail page
     * address.
     */
    public static String shopPayDetail = ip + "shop/pay-detail.html?memberId=";

    public static String useIntegrationList = ip + "commodity/myuseintegrationlist";

    /**
        委办信息
     */
    public static String messageList = ip + "message/messagelist";

    public static String messageInfo = ip + "message/messageinfo";

    /**
        消息通知
     */
    public static String findInformation = ip + "unionmember/findinformation";

    /**
        会员认证
     */
    public static String findUnionMemberStatus = ip + "unionmember/findUnionMemberStatus";

    public static String isMember = ip + "unionmember/ismember";

    /**
        查询单位工会认证状态
     */
    public static String findEnterpriseUnionStatus = ip + "unionmember/findEnterpriseUnionStatus";

    /**
     * 根据会员id判断用户是否已有企业工会
     */
    public static String isEnterpriseByMemberId = ip + "unionmember/isEnterpriseByMemberId";

    /**
        查询会员信息
     */
    public static String verification = ip + "unionmember/verification";

    public static String verification1 = ip + "unionmember/verification1";

    public static String verification2 = ip + "unionmember/verification2";

    public static String enterUnionMember = ip + "unionmember/enterUnionMember";

    public static String enterEnterpriseUnion = ip + "unionmember/enterEnterpriseUnion";

    public static String enterEnterpriseUnion1 = ip + "unionmember/enterEnterpriseUnion1";

    /**
        我的维权知识
     */
    public static String myCollect = ip + "unionmember/mycollect";

    public static String classifyList = ip + "unionmember/classifylist";

    /**
        我的积分
     */
    public static String myPoints = ip + "unionmember/mypoints";

    /**
     * isSign and signDays share their paths with ApiService.isSignUp and signUp.
     */
    public static String isSign = ip + "unionmember/issign";

    public static String signDays = ip + "unionmember/sign";

    public static String updatePassword = ip + "unionmember/updatepassword";

    public static String updateNickname = ip + "unionmember/updatenickname";

    public static String uploadHeadImg = ip + "unionmember/updateavatarphoto";

    public static String updateInformation = ip + "unionmember/updateinformation";

    public static String updateInformation1 = ip + "unionmember/updateinformation1";

    public static String findAddressArea = ip + "tools/findAddressArea";

    public static String findEnterpriseUnion = ip + "tools/findEnterpriseUnion";

    /**
        消息通知
     */
    public static final String newsHistorySave = ip + "news/newshistorysave";

    public static final String activityMomentsSave = ip + "activitymoments/activitymomentslist";

    /**
     * Same path as ApiService.exchangeActiveComment, which posts the comment fields.
     */
    public static final String activityCommentSave = ip + "activitymoments/activitycommentsave";

    public static final String activityCommentList = ip + "activitymoments/activitycommentlist";

    /**
        工会圈
     */
    public static String momentsList = ip + "moments/momentslist1   ";

    public static String myMoments = ip + "moments/mymoments";

    public static String momnentsdelete = ip + "moments/momentsdelete";

    public static String momentsSave = ip + "moments/momentssave";

    public static String momentsActivity = ip + "moments/momentsactivity";

    public static String momentsActivityInfo = ip + "moments/onemomentsactivity";

    public static String momentsActivitySave = ip + "moments/momentsactivitysave";

    public static String myMomentsActivity = ip + "moments/mymomentsactivity";

    public static String momentsCommentList = ip + "moments/momentscommentlist";

    public static String momentsCommentSave = ip + "moments/momentscommentsave";

    public static String momentsCommentDelete = ip + "moments/momentscommentdelete";

    public static String momentsThumbUpSave = ip + "moments/momentsthumbupsave";


    /**
        安全快报
     */
    public static String blackboardsList = ip + "safetyblackboard/blackboardslist";

    /**
     * Detail counterpart of blackboardsList, also on the API base.
     */
    public static String blackboardsinfo = ip + "safetyblackboard/blackboardsinfo";

}
