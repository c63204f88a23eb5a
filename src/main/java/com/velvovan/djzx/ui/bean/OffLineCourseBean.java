/*
 * Holds a result code string and a list of ResponseBody entries, one per training item with its
 * id, title, start time, location, picture, status, audit status and a collect flag. Every value
 * is text and every accessor stores or returns it unchanged, so status codes and times are read
 * and interpreted by callers.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class OffLineCourseBean {

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ResponseBody> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        /**
         * Audit status and status are separate fields; setting one leaves the other untouched.
         */
        private String auditStatus;
        private String initiateTrainingId;
        private String status;
        /**
         * Start time held as text with no parsing, so callers must parse it before sorting or
         * comparing.
         */
        private String trainingStarttime;
        private String trainingLocation;
        private String trainingTitle;
        private String trainingPictureAddress;
        /**
         * Collect flag stays raw text with no boolean helper, so callers compare the string
         * themselves.
         */
        private String iscollect;

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getInitiateTrainingId() {
            return initiateTrainingId;
        }

        public void setInitiateTrainingId(String initiateTrainingId) {
            this.initiateTrainingId = initiateTrainingId;
        }

        public String getTrainingTitle() {
            return trainingTitle;
        }

        public void setTrainingTitle(String trainingTitle) {
            this.trainingTitle = trainingTitle;
        }

        public String getTrainingStarttime() {
            return trainingStarttime;
        }

        public void setTrainingStarttime(String trainingStarttime) {
            this.trainingStarttime = trainingStarttime;
        }

        public String getTrainingPictureAddress() {
            return trainingPictureAddress;
        }

        public void setTrainingPictureAddress(String trainingPictureAddress) {
            this.trainingPictureAddress = trainingPictureAddress;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrainingLocation() {
            return trainingLocation;
        }

        public void setTrainingLocation(String trainingLocation) {
            this.trainingLocation = trainingLocation;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }
    }
}
