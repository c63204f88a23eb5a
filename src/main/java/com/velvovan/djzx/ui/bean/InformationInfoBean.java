/*
 * Holds one information record with a code string; unlike InformationBean it carries a single
 * ResponseBody. That record has ieContent, adminId, ieStatus and isDel, which the list entries
 * lack, and lacks ieUrl, subhead and field2. All fields are private strings behind getters and
 * setters.
 */
package com.velvovan.djzx.ui.bean;

public class InformationInfoBean {

    private String code;
    /**
     * Null until setResponseBody is called; the accessor names are capitalised ResponseBody while
     * the field is responsebody.
     */
    private ResponseBody responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResponseBody getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(ResponseBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Static nested class, so it is created as InformationInfoBean.ResponseBody without an outer
     * instance.
     */
    public static class ResponseBody {

        private String ieId;
        private String ieTitle;
        private String ieContent;
        private String iePictureUrl;
        private String adminId;
        private String ieUploadtime;
        /**
         * Status and delete marker are strings, so checks on them are text comparisons; nothing
         * here restricts which values they hold.
         */
        private String ieStatus;
        private String isDel;

        public String getIeId() {
            return ieId;
        }

        public void setIeId(String ieId) {
            this.ieId = ieId;
        }

        public String getIeTitle() {
            return ieTitle;
        }

        public void setIeTitle(String ieTitle) {
            this.ieTitle = ieTitle;
        }

        public String getIeContent() {
            return ieContent;
        }

        public void setIeContent(String ieContent) {
            this.ieContent = ieContent;
        }

        public String getIePictureUrl() {
            return iePictureUrl;
        }

        public void setIePictureUrl(String iePictureUrl) {
            this.iePictureUrl = iePictureUrl;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getIeUploadtime() {
            return ieUploadtime;
        }

        public void setIeUploadtime(String ieUploadtime) {
            this.ieUploadtime = ieUploadtime;
        }

        public String getIeStatus() {
            return ieStatus;
        }

        public void setIeStatus(String ieStatus) {
            this.ieStatus = ieStatus;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }
    }
}
