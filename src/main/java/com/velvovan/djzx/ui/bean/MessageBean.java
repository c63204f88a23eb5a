/*
 * Holds a result code string and a list of ResponseBody entries, each with a title, upload time,
 * picture, content and a name, all as text with plain accessors that do no checks.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class MessageBean {

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, or null before setResponseBody runs.
     */
    public List<ResponseBody> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String mTitle;
        /**
         * Upload time stays as the raw string; nothing here parses or formats it.
         */
        private String mUploadtime;
        private String mPicture;
        private String mContent;
        /**
         * Name text stored as set, with no lookup or fallback for null.
         */
        private String umName;

        public String getMTitle() {
            return mTitle;
        }

        public void setMTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getMUploadtime() {
            return mUploadtime;
        }

        public void setMUploadtime(String mUploadtime) {
            this.mUploadtime = mUploadtime;
        }

        public String getMPicture() {
            return mPicture;
        }

        public void setMPicture(String mPicture) {
            this.mPicture = mPicture;
        }

        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }

        public String getUmName() {
            return umName;
        }

        public void setUmName(String umName) {
            this.umName = umName;
        }
    }
}
