/*
 * Response model for an activity's detail: title, picture address, start and end times, location,
 * content, two sign-up counts and an audit status. Every value is a string read through getters.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 工会活动详情及本人报名审核状态
 */
public class UnionAcInfoBean {
    private String code;
    /**
     * Field name must match the JSON key; its getter keeps the same lowercase spelling, unlike the
     * other beans' getResponseBody.
     */
    private UnionAcInfo responsebody;

    public String getCode() {
        return code;
    }

    public UnionAcInfo getResponsebody() {
        return responsebody;
    }

    /**
     * Both counts are strings, so a check such as "12" signed up out of "30" places needs both
     * parsed to numbers first.
     */
    public static class UnionAcInfo {
        private String activityPictureAddress;
        private String activityTitle;
        private String activityStarttime;
        private String activityEndtime;
        private String activityLocation;
        private String alreadySignUpNumber;
        private String signUpNumber;
        private String activityContent;
        private String auditStatus;

        public String getActivityPictureAddress() {
            return activityPictureAddress;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityStarttime() {
            return activityStarttime;
        }

        public String getActivityEndtime() {
            return activityEndtime;
        }

        public String getActivityLocation() {
            return activityLocation;
        }

        public String getAlreadySignUpNumber() {
            return alreadySignUpNumber;
        }

        public String getSignUpNumber() {
            return signUpNumber;
        }

        public String getActivityContent() {
            return activityContent;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
