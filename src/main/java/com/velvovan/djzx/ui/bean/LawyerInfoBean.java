/*
 * Holds a result code string and a single ResponseBody with five text fields: a URL, content, a
 * phone, and two name fields. Each field has a plain getter and setter with no checks.
 */
package com.velvovan.djzx.ui.bean;

public class LawyerInfoBean {

    private String code;
    private ResponseBody responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null until setResponseBody is called, so callers should check before reading fields.
     */
    public ResponseBody getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(ResponseBody responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String lUrl;
        private String lContent;
        /**
         * Phone kept as a string, so leading zeros or symbols stay exactly as set.
         */
        private String lPhone;
        /**
         * ltName and lName are independent fields with their own accessors, getLtName and
         * getLName.
         */
        private String ltName;
        private String lName;

        public String getLName() {
            return lName;
        }

        public void setLName(String lName) {
            this.lName = lName;
        }

        public String getLPhone() {
            return lPhone;
        }

        public void setLPhone(String lPhone) {
            this.lPhone = lPhone;
        }

        public String getLUrl() {
            return lUrl;
        }

        public void setLUrl(String lUrl) {
            this.lUrl = lUrl;
        }

        public String getLContent() {
            return lContent;
        }

        public void setLContent(String lContent) {
            this.lContent = lContent;
        }

        public String getLtName() {
            return ltName;
        }

        public void setLtName(String ltName) {
            this.ltName = ltName;
        }
    }
}
