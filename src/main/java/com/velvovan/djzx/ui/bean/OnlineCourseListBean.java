/*
 * Wraps a list of online course summaries under responsebody, beside a status code. Each
 * ResponseBody has the course id, title, main picture and a thumbnail video, all strings.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class OnlineCourseListBean {


    /**
     * responsebody : [{"classId":"","cTitle":"课程标题","cPicture":"课程主图","cVideo":"缩略视频"}]
     * code : 0
     */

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

    /**
     * Summary record for one course. It has no content field; the course detail bean carries that.
     */
    public static class ResponseBody {
        /**
         * 课程编号
         */
        private String classId;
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
         * 缩略视频
         */
        private String cVideo;
        /**
         * The video accessors here are getcVideo and setcVideo with a lowercase c, unlike
         * getCTitle and getCPicture. Code moving between this bean and the course detail bean must
         * use the different spelling.
         */
        public String getcVideo() {
            return cVideo;
        }

        public void setcVideo(String cVideo) {
            this.cVideo = cVideo;
        }
    }
}
