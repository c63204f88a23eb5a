/*
 * Supplies fixed, hard-coded lists for screens. Each public static method builds and returns a new
 * ArrayList of ChannelBean, PickerViewBean.PickerView or DummyDataBean entries, with mipmap
 * resource ids and Chinese labels written inline. The methods share no state and need no call
 * order. Because every call allocates a fresh list, a caller may reorder or change its copy
 * without touching what other callers get. The PickerView lists are shaped for
 * PickerViewUtils.showPickerView, which hands the chosen entry's name and id to its listener.
 */
package com.velvovan.djzx.utils;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.DummyDataBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟数据--假数据
 */
public class ModelData {
    /**
     * Four home-channel entries. The last constructor argument runs "1" to "4" in insertion order,
     * so index i holds the string of i+1, and the third argument is empty for all of them.
     */
    public static List<ChannelBean> getMainChannel() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "新·视界", "", "1"));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_classroom, "工·讲堂", "", "2"));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_matrix, "会·矩阵", "", "3"));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_good_example, "好·榜样", "", "4"));
        return channelBeans;
    }

    /**
     * Second row of four home entries. Unlike getMainChannel, both the third and fourth arguments
     * carry short display text, and the first entry's texts keep their trailing spaces as written.
     */
    public static List<ChannelBean> getMainChannelTwo() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_labor_activity, "工汇活动", "精彩纷呈  ", "等你来参加 "));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_self_service, "自助服务", "你要的信息", "都在这里"));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_labor_life, "工惠生活", "会员专属福利", "工会贴心定制"));
        channelBeans.add(new ChannelBean(R.mipmap.ic_mainfragment_integral_mall, "积分商城", "积分赚好礼", "应有尽有"));
        return channelBeans;
    }

    /**
     * A single-entry list, so a caller iterating it gets exactly one item.
     */
    public static List<ChannelBean> getFavourableOne() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_member_bind, "会员绑定", "", ""));
        return channelBeans;
    }

    /**
     * Five entries with empty trailing strings. The last one reuses the ic_fav_person_into icon,
     * which the first entry of getFavourableOneOld also uses under a different label.
     */
    public static List<ChannelBean> getFavourableHelp() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_poor_help, "困难帮扶", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_disease_help, "病困救助", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_employment_guidance, "就业指导", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_help_student, "金秋助学", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_person_into, "情定港城", "", ""));
        return channelBeans;
    }

    /**
     * Four entries whose third and fourth arguments are all empty strings.
     */
    public static List<ChannelBean> getFavourableRights() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_law_classroom, "法律小课堂", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_safe_blackboard, "安全小黑板", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_rights_help, "维权我来帮", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_law_firm, "律师事务所", "", ""));
        return channelBeans;
    }

    /**
     * Has the same first four labels as getFavourableTwo but uses fav_-prefixed icons instead of
     * ic_fav_ ones, and adds a fifth entry drawn with ic_fav_apply_volunteer.
     */
    public static List<ChannelBean> getFavourableMap() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_service_center, "服务中心", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_good_health, "安康驿站", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_mother, "妈妈驿站", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_book_house, "阅读空间", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_apply_volunteer, "职工志愿者", "", ""));
        return channelBeans;
    }

    /**
     * Four short labels whose icons are the fav_ counterparts of those in getFavourableThree,
     * which uses longer labels with ic_fav_ icons.
     */
    public static List<ChannelBean> getFavourableStar() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_apply_volunteer, "申请", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_release, "发布", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_participate, "参与", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_administration, "管理", "", ""));
        return channelBeans;
    }

    /**
     * Two entries, both with empty trailing strings.
     */
    public static List<ChannelBean> getFavourableConvenience() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.fav_sunny_luck, "阳光好运", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.fav_vehicle_violation, "违章查询", "", ""));
        return channelBeans;
    }

    /**
     * Four entries, all using ic_fav_-prefixed icons and empty trailing strings.
     */
    public static List<ChannelBean> getFavourableOneOld() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_person_into, "个人入会", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_change_transfer, "会籍转接", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_unit_building, "单位建会", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_legal_register, "社会法人登记", "", ""));
        return channelBeans;
    }

    public static List<ChannelBean> getFavourableTwo() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_service_center, "服务中心", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_good_health, "安康驿站", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_mother, "妈妈驿站", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_book_house, "阅读空间", "", ""));
        return channelBeans;
    }

    public static List<ChannelBean> getFavourableThree() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_apply_volunteer, "申请志愿者", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_release, "发布志愿活动", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_participate, "参与志愿活动", "", ""));
        channelBeans.add(new ChannelBean(R.mipmap.ic_fav_administration, "管理志愿活动", "", ""));
        return channelBeans;
    }

    /**
     * Ten entries that all share the ic_mainfragment_horizon icon and leave both trailing strings
     * empty, so only the label tells them apart.
     */
    public static List<ChannelBean> getUnionMatrix() {
        List<ChannelBean> list = new ArrayList<>();
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "保税区 (金港镇)", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "经济开发区 (杨舍镇) 总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "冶金园 (锦丰镇) 总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "塘桥镇总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "凤凰镇总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "乐余镇总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "南丰镇总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "大新镇总工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "现代农业示范园区工会", "", ""));
        list.add(new ChannelBean(R.mipmap.ic_mainfragment_horizon, "双山岛旅游度假区工会", "", ""));
        return list;
    }

    /**
     * Six entries numbered "1" to "6" in the last argument, in the same order they are added.
     */
    public static List<ChannelBean> getOnLineShowH() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.circle_movement, "运动圈", "", "1"));
        channelBeans.add(new ChannelBean(R.mipmap.circle_photography, "摄影圈", "", "2"));
        channelBeans.add(new ChannelBean(R.mipmap.circle_gourmet, "美食圈", "", "3"));
        channelBeans.add(new ChannelBean(R.mipmap.circle_literature, "文学圈", "", "4"));
        channelBeans.add(new ChannelBean(R.mipmap.circle_music, "音乐圈", "", "5"));
        channelBeans.add(new ChannelBean(R.mipmap.circle_listening_speaking, "活动圈", "", "6"));
        return channelBeans;
    }

    /**
     * Five entries numbered "1" to "5" in the last argument, following insertion order.
     */
    public static List<ChannelBean> getOnLineCourse() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(R.mipmap.workshop_skill_training, "技能培训", "", "1"));
        channelBeans.add(new ChannelBean(R.mipmap.workshop_legal_training, "法律培训", "", "2"));
        channelBeans.add(new ChannelBean(R.mipmap.workshop_stylistic_stage, "文体舞台", "", "3"));
        channelBeans.add(new ChannelBean(R.mipmap.workshop_health_escort, "健康护航", "", "4"));
        channelBeans.add(new ChannelBean(R.mipmap.workshop_moral_cultivation, "道德修养", "", "5"));
        return channelBeans;
    }

    /**
     * The only picker list here with non-empty ids: "男" maps to "1" and "女" to "2", and
     * showPickerView passes these ids to its listener alongside the name.
     */
    public static List<PickerViewBean.PickerView> getSex() {
        List<PickerViewBean.PickerView> pickerViews = new ArrayList<>();
        pickerViews.add(new PickerViewBean.PickerView("男", "1"));
        pickerViews.add(new PickerViewBean.PickerView("女", "2"));
        return pickerViews;
    }

    /**
     * Every id is empty, so a listener from showPickerView receives the label and an empty id and
     * has to key on the name.
     */
    public static List<PickerViewBean.PickerView> getPoliticsFace() {
        List<PickerViewBean.PickerView> pickerViews = new ArrayList<>();
        pickerViews.add(new PickerViewBean.PickerView("群众", ""));
        pickerViews.add(new PickerViewBean.PickerView("中共党员", ""));
        pickerViews.add(new PickerViewBean.PickerView("中共预备党员", ""));
        pickerViews.add(new PickerViewBean.PickerView("共青团员", ""));
        pickerViews.add(new PickerViewBean.PickerView("民主党派", ""));
        pickerViews.add(new PickerViewBean.PickerView("无党派民主人士", ""));
        return pickerViews;
    }

    /**
     * Six education levels ordered from lowest to highest. As with getPoliticsFace, every id is
     * empty, so only the name identifies the choice.
     */
    public static List<PickerViewBean.PickerView> getEducation() {
        List<PickerViewBean.PickerView> pickerViews = new ArrayList<>();
        pickerViews.add(new PickerViewBean.PickerView("初中及以下", ""));
        pickerViews.add(new PickerViewBean.PickerView("高中、技校、中专", ""));
        pickerViews.add(new PickerViewBean.PickerView("大专", ""));
        pickerViews.add(new PickerViewBean.PickerView("大学本科", ""));
        pickerViews.add(new PickerViewBean.PickerView("硕士研究生", ""));
        pickerViews.add(new PickerViewBean.PickerView("博士研究生", ""));
        return pickerViews;
    }

    /**
     * Each third argument is an HTML fragment with a font tag colouring the point value #F4423D,
     * so it only shows the colour when rendered as HTML. The icon argument is 0 for all seven
     * entries. The fourth argument is not consecutive: "0", "2", "5", "6", "7", "8", "10".
     */
    public static List<ChannelBean> getIntegral() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        // Sign-in text: points rise by 1 per consecutive day up to 7, then restart at 1 on day 8,
        // and a break in sign-in also restarts the count.
        channelBeans.add(new ChannelBean(0, "签到", "连续签到每日可递增<font color= #F4423D > 1 </font>分,7天一个循环（第8天重新从1分起）,若签到中断则重新计算。1-7分，7天一循环。", "0"));
        channelBeans.add(new ChannelBean(0, "线上课程", "观看单个线上视频课程超过50%时<font color=\"#F4423D\"> +5 </font>分,每日只能获取一次。", "2"));
        channelBeans.add(new ChannelBean(0, "自助服务", "提出有效的产品意见,通过审核后<font color=\"#F4423D\"> +5 </font>分。", "5"));
        channelBeans.add(new ChannelBean(0, "工友圈发布", "发布工友圈通过审核后<font color=\"#F4423D\"> +3 </font>分。（每日只能获取一次）", "6"));
        channelBeans.add(new ChannelBean(0, "工友圈点赞", "工友圈为好友点赞<font color=\"#F4423D\"> +1 </font>分。（每日只能获取一次）", "7"));
        channelBeans.add(new ChannelBean(0, "工友圈评论", "评论好友的线上晒<font color=\"#F4423D\"> +2 </font>分。（每日只能获取一次）", "8"));
        channelBeans.add(new ChannelBean(0, "阅读文章", "有效阅读工头条文章<font color=\"#F4423D\"> +1 </font>分。（阅读至少10秒，每篇、每日只能获取一次）", "10"));

        return channelBeans;
    }

    /**
     * Wraps a number in the same red font tag used by getIntegral; for example, 5 gives "<font
     * color= #F4423D >5</font>".
     */
    private static String getRedString(int i) {
        return "<font color= #F4423D >" + i + "</font>";
    }

    /**
     * Six identical entries, all with the bg_weather image and the label "摄影". The loop bound
     * alone sets the list size.
     */
    public static List<DummyDataBean> getOffLineData() {
        List<DummyDataBean> dummyDataBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            dummyDataBeans.add(new DummyDataBean(R.mipmap.bg_weather, "摄影", ""));
        }
        return dummyDataBeans;
    }
}
