/*
 * Holds a result code string and a list of ResponseBody entries, each with an id, a name, a
 * picture URL and a link URL, all as text with plain accessors.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class LifeBean {

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list reference, or null if setResponseBody was never called.
     */
    public List<ResponseBody> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String lId;
        private String lName;
        /**
         * Picture and link URLs are kept as given; nothing here checks their form.
         */
        private String lPictureurl;
        private String lUrl;

        public String getLId() {
            return lId;
        }

        public void setLId(String lId) {
            this.lId = lId;
        }

        public String getLName() {
            return lName;
        }

        public void setLName(String lName) {
            this.lName = lName;
        }

        public String getLPictureurl() {
            return lPictureurl;
        }

        public void setLPictureurl(String lPictureurl) {
            this.lPictureurl = lPictureurl;
        }

        public String getLUrl() {
            return lUrl;
        }

        public void setLUrl(String lUrl) {
            this.lUrl = lUrl;
        }
    }
}
