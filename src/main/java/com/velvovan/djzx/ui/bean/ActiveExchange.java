/*
 * Holds one posted item with its author details, content, counts, photo list and attached
 * comments, plus an isExpand flag that only its setter changes. Every field has a plain getter and
 * setter, and hasComment is the one method that derives a value. The comment list reuses
 * CommentBean.Comment, so a post and a standalone comment list carry the same comment shape.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ActiveExchange {

    private String mId;
    private String mReleasetime;
    private String memberId;
    /**
     * Counts are kept as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String mThumbupnum;
    private String field1;
    private String mContent;
    private String nickname;
    private String avatarphoto;
    private String commentsnum;
    /**
     * The getter and setter hand over this same list object, so a change made through one
     * reference is seen by every holder of it.
     */
    private List<CommentBean.Comment> momentsComment;
    private List<String> photos;

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getMReleasetime() {
        return mReleasetime;
    }

    public void setMReleasetime(String mReleasetime) {
        this.mReleasetime = mReleasetime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMThumbupnum() {
        return mThumbupnum;
    }

    public void setMThumbupnum(String mThumbupnum) {
        this.mThumbupnum = mThumbupnum;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getMContent() {
        return mContent;
    }

    public void setMContent(String mContent) {
        this.mContent = mContent;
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

    public String getCommentsnum() {
        return commentsnum;
    }

    public void setCommentsnum(String commentsnum) {
        this.commentsnum = commentsnum;
    }

    public List<CommentBean.Comment> getMomentsComment() {
        return momentsComment;
    }

    public void setMomentsComment(List<CommentBean.Comment> momentsComment) {
        this.momentsComment = momentsComment;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Starts false because Java zeroes boolean fields; nothing in this class ties it to the other
     * fields.
     */
    private boolean isExpand;

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * True only for a non-null list with at least one entry: null gives false without calling
     * size(), and an empty list also gives false.
     */
    public boolean hasComment() {
        return momentsComment != null && momentsComment.size() > 0;
    }
}
