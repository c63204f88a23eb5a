/*
 * Carries a result code and a list of welcome pages, each a string id with a page URL. It has no
 * success check, so callers compare the code themselves.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class WelcomePageBean {

    private String code;
    private List<WelcomePage> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<WelcomePage> getResponseBody() {
        return responsebody;
    }

    /**
     * Stores the list reference as given; it is null until set, and an empty list stays empty.
     */
    public void setResponseBody(List<WelcomePage> responseBody) {
        this.responsebody = responseBody;
    }

    public static class WelcomePage {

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
    }
}
