/*
 * Holds a result code string and a list of OffLine entries, each describing an activity by id,
 * title, picture address, subhead and tag, all as text. Accessors store and return values
 * unchanged, and the list is the same reference that was set.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class OffLineBean {

    private String code;
    private List<OffLine> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null before setResponseBody is called.
     */
    public List<OffLine> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<OffLine> responsebody) {
        this.responsebody = responsebody;
    }

    public static class OffLine {
        /**
         * Id kept as text, so it keeps leading zeros and must be compared with equals.
         */
        private String activityManagementId;
        private String activityTitle;
        /**
         * Picture address kept as given, with no URL check.
         */
        private String activityPictureAddress;
        private String subhead;
        /**
         * Tag stays raw text; nothing here splits or maps it.
         */
        private String tag;

        public String getActivityManagementId() {
            return activityManagementId;
        }

        public void setActivityManagementId(String activityManagementId) {
            this.activityManagementId = activityManagementId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getActivityPictureAddress() {
            return activityPictureAddress;
        }

        public void setActivityPictureAddress(String activityPictureAddress) {
            this.activityPictureAddress = activityPictureAddress;
        }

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
    }
}
