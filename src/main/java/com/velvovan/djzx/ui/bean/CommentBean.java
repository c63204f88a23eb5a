/*
 * Holds a code string and a list of Comment records. Comment is the same type that ActiveExchange
 * uses for the comments attached to a post, so one shape serves both the standalone list and the
 * embedded one. All fields are private strings reached through getters and setters.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class CommentBean {

    private String code;
    private List<Comment> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Accessor names use ResponseBody while the field is responsebody; the returned list is the
     * stored object itself.
     */
    public List<Comment> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<Comment> responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Static nested class, referenced from outside as CommentBean.Comment.
     */
    public static class Comment {

        private String cId;
        private String memberId;
        private String cTime;
        private String cContent;
        private String cStatus;
        private String nickname;
        private String avatarphoto;
        /**
         * Like every field here, starts null and stays null unless setReplaynickname is called.
         */
        private String replaynickname;

        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getCTime() {
            return cTime;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getCContent() {
            return cContent;
        }

        public void setCContent(String cContent) {
            this.cContent = cContent;
        }

        public String getCStatus() {
            return cStatus;
        }

        public void setCStatus(String cStatus) {
            this.cStatus = cStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarphoto() {
            return avatarphoto;
        }

        public void setAvatarphoto(String avatarphoto) {
            this.avatarphoto = avatarphoto;
        }

        public String getReplaynickname() {
            return replaynickname;
        }

        public void setReplaynickname(String replaynickname) {
            this.replaynickname = replaynickname;
        }
    }
}
