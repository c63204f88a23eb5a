/*
 * Response model for the lawyer list: a result code plus entries with id, name, description, URL
 * and phone. Every field is a string, filled by JSON mapping and exposed only through getters.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

/**
 * 律师列表
 */
public class LawyerBean {
    private String code;
    /**
     * The lowercase field name is what the JSON mapper matches; getResponseBody only renames it
     * for callers.
     */
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public List<ResponseBody> getResponseBody() {
        return responsebody;
    }

    /**
     * Getters capitalise the field prefix, so lName is read through getLName.
     */
    public static class ResponseBody {
        private String lId;
        private String lName;
        private String lContent;
        private String lUrl;
        private String lPhone;

        public String getLId() {
            return lId;
        }

        public String getLName() {
            return lName;
        }

        public String getLContent() {
            return lContent;
        }

        public String getLUrl() {
            return lUrl;
        }

        public String getLPhone() {
            return lPhone;
        }
    }
}
