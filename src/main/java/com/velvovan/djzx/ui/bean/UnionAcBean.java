/*
 * Wraps a list of union activities under responsebody, beside a status code. Each ResponseBody has
 * an id, title, start time and picture address as private fields with accessors. It also has a
 * public status field that is read and written directly.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class UnionAcBean {

    /**
     * responsebody : [{"activityManagementId":"活动管理编号","activityTitle":"活动标题","activityStarttime":"活动开始时间","activityPictureAddress":"活动图片地址"}]
     * code : 0
     */

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResponseBody> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        /**
         * 活动管理编号
         */

        private String activityManagementId;
        /**
         * 活动标题
         */
        private String activityTitle;
        /**
         * status is not in the sample payload and has no accessor. It stays null unless something
         * sets it.
         */
        public String status;
        /**
         * 活动开始时间
         */
        private String activityStarttime;
        public String getActivityManagementId() {
            return activityManagementId;
        }

        public void setActivityManagementId(String activityManagementId) {
            this.activityManagementId = activityManagementId;
        }
        /**
         * 活动图片地址
         */
        private String activityPictureAddress;
        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }
        /**
         * The start time is a string passed on unparsed, so callers must parse it before comparing
         * dates.
         */
        public String getActivityStarttime() {
            return activityStarttime;
        }

        public void setActivityStarttime(String activityStarttime) {
            this.activityStarttime = activityStarttime;
        }
        /**
         * The picture address string is returned exactly as set.
         */
        public String getActivityPictureAddress() {
            return activityPictureAddress;
        }

        public void setActivityPictureAddress(String activityPictureAddress) {
            this.activityPictureAddress = activityPictureAddress;
        }

    }
}
