/*
 * Holds a code string and a list of history records, each naming a member, a video URL, a play
 * time, a finish marker, a title, a picture URL and two generic fields. The outer accessors are
 * spelled getResponseBody and setResponseBody while the field is responsebody. The nested class is
 * static and all its fields are private strings.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ClassroomHistory {

        private String code;
        /**
         * Null until set; the getter returns this same list object, so changes made through it
         * affect this holder.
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

        private String chId;
        private String memberId;
        private String videoUrl;
        /**
         * Play time is a string, so any position or duration math needs parsing first.
         */
        private String playtime;
        /**
         * A string, not a boolean; what counts as finished depends on the stored text, which this
         * class never checks.
         */
        private String isFinish;
        private String title;
        private String pictureUrl;
        private String field1;
        private String field3;

        public String getChId() {
            return chId;
        }

        public void setChId(String chId) {
            this.chId = chId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }
    }
}
