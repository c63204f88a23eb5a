/*
 * Holds a single banner record with a code string beside it; unlike BannerBean it carries one
 * ResponseBody object rather than a list, and keeps every field private behind getters and
 * setters. The record adds content, upload time, status, admin and delete fields to the id, title
 * and picture URL.
 */
package com.velvovan.djzx.ui.bean;

public class BannerInfoBean {

    private String code;
    /**
     * A single object, not a list; it is null until setResponsebody is called, so reading through
     * getResponsebody() needs a null check.
     */
    private ResponseBody responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResponseBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(ResponseBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Static nested class, so instances are made on their own as BannerInfoBean.ResponseBody.
     */
    public static class ResponseBody {

        private String uiId;
        private String uiTitle;
        private String uiContent;
        private String uiPictureUrl;
        private String memberId;
        private String uiUploadtime;
        /**
         * Status, upload time and delete marker are strings, so any check on them is a text
         * comparison, not a number or boolean test.
         */
        private String uiStatus;
        private String adminId;
        private String isDel;

        public String getUiId() {
            return uiId;
        }

        public void setUiId(String uiId) {
            this.uiId = uiId;
        }

        public String getUiTitle() {
            return uiTitle;
        }

        public void setUiTitle(String uiTitle) {
            this.uiTitle = uiTitle;
        }

        public String getUiContent() {
            return uiContent;
        }

        public void setUiContent(String uiContent) {
            this.uiContent = uiContent;
        }

        public String getUiPictureUrl() {
            return uiPictureUrl;
        }

        public void setUiPictureUrl(String uiPictureUrl) {
            this.uiPictureUrl = uiPictureUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getUiUploadtime() {
            return uiUploadtime;
        }

        public void setUiUploadtime(String uiUploadtime) {
            this.uiUploadtime = uiUploadtime;
        }

        public String getUiStatus() {
            return uiStatus;
        }

        public void setUiStatus(String uiStatus) {
            this.uiStatus = uiStatus;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }
    }
}
