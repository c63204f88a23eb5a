/*
 * Collects app-wide constants: the preference file name, keys for stored profile, login and
 * display settings, third-party app IDs, response code strings, an external-storage image
 * directory, and web page addresses. As interface fields they are all implicitly public static
 * final. The string literals are compile-time constants. IMG_PATH_SDCARD is not, so it is computed
 * from the external storage directory once, when the interface is first initialized.
 * JudgeUtils.getStatus compares a login response's code against CODE_0 to decide whether to store
 * the returned status.
 */
package com.velvovan.djzx.utils;

import android.os.Environment;

import java.io.File;

public interface Constants {

    //缓存的名称
    String PREFERENCE_NAME = "MyConfig";
    //昵称
    String NICK_NAME = "nick_name";
    //用户真实姓名
    String UM_NAME = "um_name";
    //性别
    String UM_SEX = "um_sex";
    //公司名称
    String ADDRESS_NAME = "address_name";
    //工作单位
    String WORK_UNIT = "work_unit";
    //生日
    String CREATE_TIME = "create_time";
    //会员 ID
    String MEMBER_ID = "member_id";
    //登录用户名
    String USER_NAME = "user_name";
    //登录密码
    String USER_PSD = "user_psd";
    //用户状态
    String USER_STATUS = "user_status";
    /**
     * Key for a stored flag. Its value is in camelCase, while the surrounding keys are snake_case.
     */
    String IS_MODEL_WPRKER = "isModelWorker";
    //申请加入后 是否需要退回重新填写
    String JOIN_BACk_STATUS = "join_personal_status";
    //是否展示文章阅读数
    String IS_SHOW_READ_NUM = "show_read_num";


    //是否是完整版
    String IS_COMPLETE = "is_complete";


    //天气 key
    String WEATHER_KEY = "YOUR_WEATHER_KEY";
    //QQ 第三方登录 ID
    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    //微信第三方登录 ID
    String WX_APP_ID = "YOUR_WX_APP_ID";

    //广告图选择标识
    String FLAG = "flag";


    //code  0  3 4 5 分别处理
    String CODE_0 = "000000";
    /**
     * CODE_3 through CODE_5 use the same six-digit string form as CODE_0, so compare them with
     * equals against the response code string.
     */
    String CODE_3 = "060003";
    String CODE_4 = "060004";
    String CODE_5 = "060005";

    //程序存储图片所用的路径
    String IMG_PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zjg";

    //图书进驻
    String BookHouse = "http://books.example";
    //指定型公积金提取
    String AccumulationFund = "https://gr.szgjj.gov.cn/retail/?from=groupmessage&isappinstalled=0";
    //积分商城
    String Integral_Mall = "http://203.0.113.10:8091/api/sun-action1.html?memberId=";
    //个人订单
    String myOrder = "http://203.0.113.10:8090/api/shop/my_order.html?memberId=";
    //阳光医院跳转
    String MedicalRegistration = "http://digital.zjgws.gov.cn/yygh/servlet/SysAction?urlType=index";
    //交通违章查询
    String ViolationInquiry = "http://203.0.113.20:8080/TrafficViolationQuery.aspx";

    //便民服务-阳光彩票
    String SunnyLuck = "http://bus.e-haoyun.com/gjMian.aspx?data=74324941FAF57AC62FCEBB4786A56150";
}
