/*
 * Holds one offline activity's details as a response envelope: a status code string beside a
 * single OffLineInfo object under the responsebody key. Callers read getCode and then pull the
 * activity through getResponseBody. Every activity field is a plain string or a list of strings.
 * Nothing is validated or converted here, so empty or malformed values pass through unchanged, and
 * any field never set stays null.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class OffLineInfoBean {


    /**
     * responsebody : {"activityManagementId":"活动管理编号","activityTitle":"活动标题","activityLocation":"活动地址","activityStarttime":"活动开始时间","activityEndtime":"活动结束时间","signUpNumber":"报名人数","alreadySignUpNumber":"已报名人数","activityContent":"活动内容","subhead":"活动副标题活动的第一张图片","tag":"存储标签","photos":["图片集合1","图片集合2"],"nickname":"昵称","avatarphoto":"头像","state":"状态 （0进行中1已结束）","auditStatus":"审核状态(0审核中1已通过2未通过)"}
     * code : 0
     */


    private String code;
    /**
     * The field keeps the lowercase key name responsebody, while its accessors are spelled
     * ResponseBody. It is null until set, so check it before reading any activity field.
     */
    private OffLineInfo responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OffLineInfo getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(OffLineInfo responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * One activity record. Counts, times and status codes are all kept as strings, just as in the
     * sample payload. Any comparison or arithmetic needs the caller to parse them first.
     */
    public static class OffLineInfo {

        public String getActivityManagementId() {
            return activityManagementId;
        }

        public void setActivityManagementId(String activityManagementId) {
            this.activityManagementId = activityManagementId;
        }

        /**
         * 活动管理编号
         */
        private String activityManagementId;
        /**
         * 活动标题
         */
        private String activityTitle;
        /**
         * 活动地址
         */
        private String activityLocation;
        /**
         * 活动开始时间
         */
        private String activityStarttime;
        /**
         * 活动结束时间
         */
        private String activityEndtime;
        /**
         * 报名人数
         */
        private String signUpNumber;
        /**
         * 已报名人数
         */
        private String alreadySignUpNumber;
        /**
         * 活动内容
         */
        private String activityContent;
        /**
         * 活动副标题活动的第一张图片
         */
        private String subhead;
        /**
         * 存储标签
         */
        private String tag;
        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }
        public String getActivityLocation() {
            return activityLocation;
        }

        public void setActivityLocation(String activityLocation) {
            this.activityLocation = activityLocation;
        }
        /**
         * Start and end times are strings in whatever form the server sends. No parsing happens
         * here, so ordering or comparing them needs the caller to parse both.
         */
        public String getActivityStarttime() {
            return activityStarttime;
        }

        public void setActivityStarttime(String activityStarttime) {
            this.activityStarttime = activityStarttime;
        }
        public String getActivityEndtime() {
            return activityEndtime;
        }

        public void setActivityEndtime(String activityEndtime) {
            this.activityEndtime = activityEndtime;
        }
        /**
         * The sign-up count and the already-signed-up count are both strings. Comparing them as
         * text misorders numbers: "9" sorts after "30" because '9' is greater than '3'. Parse both
         * to int before checking whether places remain.
         */
        public String getSignUpNumber() {
            return signUpNumber;
        }

        public void setSignUpNumber(String signUpNumber) {
            this.signUpNumber = signUpNumber;
        }
        public String getAlreadySignUpNumber() {
            return alreadySignUpNumber;
        }

        public void setAlreadySignUpNumber(String alreadySignUpNumber) {
            this.alreadySignUpNumber = alreadySignUpNumber;
        }
        public String getActivityContent() {
            return activityContent;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }
        /**
         * The field note pairs the activity subtitle with its first picture. The getter returns
         * whatever single string was set.
         */
        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
        /**
         * 图片集合
         */
        private List<String> photos;
        /**
         * Returns the stored list itself, or null when no photos were set. Callers should guard
         * for both null and an empty list before indexing.
         */
        public List<String> getPhotos() {
            return photos;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through getPhotos.
         */
        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        /**
         * 昵称
         */
        private String nickname;
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        /**
         * 头像
         */
        private String avatarphoto;
        public String getAvatarphoto() {
            return avatarphoto;
        }

        public void setAvatarphoto(String avatarphoto) {
            this.avatarphoto = avatarphoto;
        }
        /**
         * 状态 （0进行中1已结束）
         */
        private String state;
        /**
         * State codes are strings: "0" for in progress and "1" for ended. Comparing with
         * "0".equals(getState()) avoids an exception when the state is null.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
        /**
         * 审核状态(0审核中1已通过2未通过)
         */
        private String auditStatus;
        /**
         * Audit status strings are "0" under review, "1" approved and "2" rejected. Any other
         * value, including null, matches none of them.
         */
        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

    }
}
