/*
 * Wraps a list of blackboard posts under responsebody, beside a status code. Each ResponseBody
 * holds an id, title, publish time, a not-deleted flag, content, main picture and subtitle. All of
 * these are strings with plain getters and setters, so values come back exactly as set.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class SafeBlackboardBean {

    /**
     * responsebody : [{"safetyBlackboardId":"25ad83a207b4461aa0cc707d5ae5cf7d","safetyBlackboardTitle":"我是第一条信息","addtime":"发布时间","isDel":"非删除标志","content":"黑板报内容","safetyBlackboardPicture":"黑板报主图","subtitle":"副标题"}]
     * code : 0
     */

    private String code;
    /**
     * Null until set, so guard it before iterating.
     */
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

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        /**
         * safetyBlackboardId : 25ad83a207b4461aa0cc707d5ae5cf7d
         * safetyBlackboardTitle : 我是第一条信息
         * addtime : 发布时间
         * isDel : 非删除标志
         * content : 黑板报内容
         * safetyBlackboardPicture : 黑板报主图
         * subtitle : 副标题
         */

        private String safetyBlackboardId;
        private String safetyBlackboardTitle;
        /**
         * addtime is the publish time kept as a string. Sorting posts by it needs parsing, or a
         * format that sorts correctly as text.
         */
        private String addtime;
        /**
         * isDel is a flag string noted as the not-deleted mark. This class does no filtering on
         * it.
         */
        private String isDel;
        private String content;
        /**
         * The main picture value is a string passed on unchanged.
         */
        private String safetyBlackboardPicture;
        private String subtitle;

        public String getSafetyBlackboardId() {
            return safetyBlackboardId;
        }

        public void setSafetyBlackboardId(String safetyBlackboardId) {
            this.safetyBlackboardId = safetyBlackboardId;
        }

        public String getSafetyBlackboardTitle() {
            return safetyBlackboardTitle;
        }

        public void setSafetyBlackboardTitle(String safetyBlackboardTitle) {
            this.safetyBlackboardTitle = safetyBlackboardTitle;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSafetyBlackboardPicture() {
            return safetyBlackboardPicture;
        }

        public void setSafetyBlackboardPicture(String safetyBlackboardPicture) {
            this.safetyBlackboardPicture = safetyBlackboardPicture;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
