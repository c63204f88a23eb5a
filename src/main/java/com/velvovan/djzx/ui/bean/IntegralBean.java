/*
 * Holds a result code string and one ResponseBody of point and task-flag values, all kept as
 * strings exactly as set. The nested ResponseBody stores each flag raw and offers boolean helpers
 * that return true only when the flag is the text "1". The raw getters stay available for callers
 * that need the original value. Nothing here checks or converts the code or the integration value.
 */
package com.velvovan.djzx.ui.bean;

public class IntegralBean {
    private String code;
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

    public static class ResponseBody {
        /**
         * Point total held as text with no numeric parsing, so callers that add or compare it must
         * parse it themselves and handle null.
         */
        private String integration;
        private String continuetime;
        private String iswatch;
        /**
         * Has raw accessors but no boolean helper, unlike the other is-flags, so callers test its
         * text themselves.
         */
        private String iscomplete;
        private String ispublshmoment;
        private String isthumb;
        private String iscomment;
        private String isread;

        public String getIntegration() {
            return integration;
        }

        public void setIntegration(String integration) {
            this.integration = integration;
        }

        public String getContinuetime() {
            return continuetime;
        }

        public void setContinuetime(String continuetime) {
            this.continuetime = continuetime;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getIswatch() {
            return iswatch;
        }

        public void setIswatch(String iswatch) {
            this.iswatch = iswatch;
        }

        // 是否观看过视频
        public boolean watchVideoFinish() {
            // Putting the literal first in "1".equals(...) makes a null flag yield false instead
            // of throwing; values such as "0", "" or "true" also yield false.
            return "1".equals(iswatch);
        }

        // 是否发布过说说
        public boolean publishMoment() {
            return "1".equals(ispublshmoment);
        }

        // 是否点过赞
        public boolean thumb() {
            return "1".equals(isthumb);
        }

        // 是否回过评论
        public boolean comment() {
            return "1".equals(iscomment);
        }

        // 是否阅读过
        public boolean read() {
            return "1".equals(isread);
        }

        public String getIspublshmoment() {
            return ispublshmoment;
        }

        public void setIsPublshMoment(String ispublshmoment) {
            this.ispublshmoment = ispublshmoment;
        }

        public String getIsThumb() {
            return isthumb;
        }

        public void setIsThumb(String isthumb) {
            this.isthumb = isthumb;
        }

        public String getIsComment() {
            return iscomment;
        }

        public void setIsComment(String iscomment) {
            this.iscomment = iscomment;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
    }
}
