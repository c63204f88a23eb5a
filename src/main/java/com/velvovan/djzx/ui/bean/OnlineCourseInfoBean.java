/*
 * Wraps the detail of one online course: a status code plus one ResponseBody holding the course
 * id, title, main picture, video and content as strings. The c-prefixed fields use getC and setC
 * accessors with the c upper-cased, including the video accessors.
 */
package com.velvovan.djzx.ui.bean;

public class OnlineCourseInfoBean {


    /**
     * responsebody : {"classId":"","cTitle":"课程标题","cPicture":"课程主图","cVideo":"课程视频","cContent":"课程内容"}
     * code : 0
     */

    private String code;
    /**
     * Null until set, so guard it before reading course fields.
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

    public static class ResponseBody {

        /**
         * 课程id
         */
       private String classId;

        /**
         * classId is empty in the sample payload, so callers should not assume it is filled.
         */
        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * 课程标题
         */
        private String cTitle;
        public String getCTitle() {
            return cTitle;
        }

        public void setCTitle(String cTitle) {
            this.cTitle = cTitle;
        }
        /**
         * 课程主图
         */
        private String cPicture;
        public String getCPicture() {
            return cPicture;
        }

        public void setCPicture(String cPicture) {
            this.cPicture = cPicture;
        }
        /**
         * 课程视频
         */
        private String cVideo;
        public String getCVideo() {
            return cVideo;
        }

        public void setCVideo(String cVideo) {
            this.cVideo = cVideo;
        }
        /**
         * 课程内容
         */
        private String cContent;
        /**
         * Course content is returned exactly as set, with no trimming or formatting.
         */
        public String getCContent() {
            return cContent;
        }

        public void setCContent(String cContent) {
            this.cContent = cContent;
        }

    }
}
