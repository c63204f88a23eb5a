/*
 * Holds a result code, a separate state string and one ResponseBody describing a single training
 * item in detail: ids, title, content, location, picture, start and end times, capacity counts,
 * status fields, a delete flag and a collect flag. All values are strings passed through unchanged
 * by plain accessors, so any parsing, comparison or flag check happens in callers. state sits
 * beside code at the top level and is independent of the status fields inside ResponseBody.
 */
package com.velvovan.djzx.ui.bean;

public class OffLineCourseInfoBean {

    private String code;
    private ResponseBody responsebody;
    /**
     * Top-level state text, set and read independently of code and of responsebody.
     */
    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the single nested ResponseBody, or null before setResponsebody is called, so callers
     * should check before reading fields.
     */
    public ResponseBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(ResponseBody responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String trainingPictureAddress;
        /**
         * End time as text; nothing here checks that it falls after the start time.
         */
        private String trainingEndtime;
        private String trainingContent;
        /**
         * alreadySignUpNumber and signUpNumber are both strings, so they must be parsed to numbers
         * before comparing; compared as strings, "10" sorts before "9".
         */
        private String alreadySignUpNumber;
        /**
         * Address id kept as text, separate from the trainingLocation text; nothing here resolves
         * one from the other.
         */
        private String addressId;
        private String signUpNumber;
        private String initiateTrainingId;
        /**
         * initiateTrainingStarttime and trainingStarttime are separate fields with separate
         * accessors; setting one does not change the other.
         */
        private String initiateTrainingStarttime;
        private String trainingStarttime;
        private String adminId;
        /**
         * Collect flag as raw text, so callers compare its string value.
         */
        private String iscollect;
        private String trainingLocation;
        /**
         * status and auditStatus are independent strings; no rule here ties one to the other.
         */
        private String status;
        private String trainingTitle;
        private String auditStatus;
        /**
         * Delete flag kept as raw text with no boolean helper.
         */
        private String isDel;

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

        public String getTrainingLocation() {
            return trainingLocation;
        }

        public void setTrainingLocation(String trainingLocation) {
            this.trainingLocation = trainingLocation;
        }

        public String getInitiateTrainingStarttime() {
            return initiateTrainingStarttime;
        }

        public void setInitiateTrainingStarttime(String initiateTrainingStarttime) {
            this.initiateTrainingStarttime = initiateTrainingStarttime;
        }

        public String getTrainingStarttime() {
            return trainingStarttime;
        }

        public void setTrainingStarttime(String trainingStarttime) {
            this.trainingStarttime = trainingStarttime;
        }

        public String getTrainingEndtime() {
            return trainingEndtime;
        }

        public void setTrainingEndtime(String trainingEndtime) {
            this.trainingEndtime = trainingEndtime;
        }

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

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getTrainingPictureAddress() {
            return trainingPictureAddress;
        }

        public void setTrainingPictureAddress(String trainingPictureAddress) {
            this.trainingPictureAddress = trainingPictureAddress;
        }

        public String getTrainingContent() {
            return trainingContent;
        }

        public void setTrainingContent(String trainingContent) {
            this.trainingContent = trainingContent;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }
    }
}
