/*
 * Entity for a code table: a result code plus a list of entries, each with two generic string
 * fields and a welcome page id and URL, all set and read through accessors with no checks.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

/**码表的实体类*/
public class Version {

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

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getResponseBody; it stays null until set.
     */
    public void setResponseBody(List<ResponseBody> responseBody) {
        this.responsebody = responseBody;
    }

    public static class ResponseBody {

        private String field1;
        private String field2;
        private String welcomePageId;
        private String pageUrl;

        public String getWelcomePageId() {
            return welcomePageId;
        }

        public void setWelcomePageId(String welcomePageId) {
            this.welcomePageId = welcomePageId;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }
    }
}
