/*
 * Carries a list of online posts under responsebody, beside a status code. Each OnLineShow holds
 * the post fields as strings, its comments as CommentBean.Comment entries and its photos. It also
 * has an expanded flag that is not among the payload keys. hasComment folds the null and empty
 * cases of the comment list into one test.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class OnLineShowBean {


    /**
     * responsebody : [{"mId":"动态编号","mClassification":"动态分类：1-线上","mReleasetime":"发布时间","memberId":"会员编号","mContent":"动态内容","nickname":"昵称","avatarphoto":"头像","field1":"是否收藏（收藏1、取消收藏0）","commentsnum":"评论数量","momentsComment":[{"cId":"评论编号","nickname":"昵称","avatarphoto":"头像","cTime":"评论时间","cContent":"评论内容"}],"photos":["图片集合1","图片集合2"]}]
     * code : 0
     */

    private String code;
    /**
     * Null until set, so check it before iterating the posts.
     */
    private List<OnLineShow> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OnLineShow> getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(List<OnLineShow> responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * One post. The m-prefixed fields are reached through getM and setM accessors, with the m
     * upper-cased in the method names.
     */
    public static class OnLineShow {

        /**
         * isExpand is not among the sample payload keys. It starts false for each new post and
         * changes only through this setter.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        private boolean isExpand;

        public boolean isExpand() {
            return isExpand;
        }

        /**
         * 动态编号
         */
        private String mId;
        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }
        /**
         * 动态分类：1-线上
         */
        private String mClassification;
        /**
         * mClassification is a string code; its note gives "1" for online posts.
         */
        public String getMClassification() {
            return mClassification;
        }

        public void setMClassification(String mClassification) {
            this.mClassification = mClassification;
        }
        /**
         * 发布时间
         */
        private String mReleasetime;
        public String getMReleasetime() {
            return mReleasetime;
        }

        public void setMReleasetime(String mReleasetime) {
            this.mReleasetime = mReleasetime;
        }
        /**
         * 会员编号
         */
        private String memberId;
        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
        /**
         * 动态内容
         */
        private String mContent;
        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }
        /**
         * 昵称
         */
        private String nickname;
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        /**
         * 头像
         */
        private String avatarphoto;
        public String getAvatarphoto() {
            return avatarphoto;
        }

        public void setAvatarphoto(String avatarphoto) {
            this.avatarphoto = avatarphoto;
        }
        /**
         * 是否收藏（收藏1、取消收藏0）
         */
        private String field1;
        /**
         * field1 holds the favourite flag as a string: "1" for favourited, "0" for not. Toggling
         * it means writing the other string back with setField1.
         */
        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }
        /**
         * 评论数量
         */
        private String commentsnum;
        /**
         * commentsnum is a string count kept apart from momentsComment. Nothing here keeps the two
         * in step, so changing one leaves the other as it was.
         */
        public String getCommentsnum() {
            return commentsnum;
        }

        public void setCommentsnum(String commentsnum) {
            this.commentsnum = commentsnum;
        }
        /**
         * 评论列表
         */
        private List<CommentBean.Comment> momentsComment;
        public List<CommentBean.Comment> getMomentsComment() {
            return momentsComment;
        }

        public void setMomentsComment(List<CommentBean.Comment> momentsComment) {
            this.momentsComment = momentsComment;
        }
        /**
         * 图片集合
         */
        private List<String> photos;
        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }
        /**
         * Returns true only when the comment list is non-null and holds at least one entry. Both
         * null and empty give false, so after a true result get(0) cannot hit an index error.
         */
        public boolean hasComment()
        {
            return  momentsComment != null && momentsComment.size() > 0;
        }
    }
}
