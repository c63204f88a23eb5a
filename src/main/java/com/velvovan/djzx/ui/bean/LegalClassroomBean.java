/*
 * Holds a result code string and a list of ResponseBody entries, each an item with id, title,
 * subtitle, picture, content, add time and a delete flag, all as text. Setters store values as
 * given and getters return them unchanged, and the list itself is returned as the same reference
 * that was set.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class LegalClassroomBean {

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

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String legalClassroomId;
        /**
         * Add time as text with no parsing, so its format is whatever was set.
         */
        private String addtime;
        /**
         * Delete flag kept as raw text with no boolean helper, so callers compare the string
         * themselves.
         */
        private String isDel;
        /**
         * Body text held as one string, with no length limit or escaping applied here.
         */
        private String content;
        private String legalClassroomTitle;
        private String legalClassroomPicture;
        private String subtitle;

        public String getLegalClassroomId() {
            return legalClassroomId;
        }

        public void setLegalClassroomId(String legalClassroomId) {
            this.legalClassroomId = legalClassroomId;
        }

        public String getLegalClassroomTitle() {
            return legalClassroomTitle;
        }

        public void setLegalClassroomTitle(String legalClassroomTitle) {
            this.legalClassroomTitle = legalClassroomTitle;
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

        public String getLegalClassroomPicture() {
            return legalClassroomPicture;
        }

        public void setLegalClassroomPicture(String legalClassroomPicture) {
            this.legalClassroomPicture = legalClassroomPicture;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
