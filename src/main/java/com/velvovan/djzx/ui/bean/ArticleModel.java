/*
 * Holds a paged list of articles together with an error code that success() tests. ResultBody
 * carries the paging counters and the article list, and Article is a set of string fields with
 * getters, setters and a toString. ArticleModel and ResultBody implement Serializable.
 */
package com.velvovan.djzx.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleModel implements Serializable {

    /**
     * Kept as a string, and success() compares it with "0" as text, so a zero written another way,
     * such as "00", counts as failure.
     */
    public String errorCode;
    public ResultBody resultBody;
    /**
     * Uses "0".equals(errorCode) rather than errorCode.equals("0"), so a null code returns false
     * instead of throwing a NullPointerException.
     */
    public boolean success(){
        return "0".equals(errorCode);
    }
    /**
     * Static nested class, so it can be created without an ArticleModel instance; its four int
     * counters read 0 until set.
     */
    public static class ResultBody implements Serializable {

        public int pageNum;
        public int allCount;
        public int pageCnt;
        public int allPage;

        /**
         * Null until assigned; iterating it without a check would throw.
         */
        public List<Article> messageList;
    }

    /**
     * Declared without static, so each Article holds a hidden reference to an enclosing
     * ArticleModel, and outside code can only create one with outerInstance.new Article().
     */
    public class Article {

        /**
         * Most fields are public and also have getters and setters, so both paths read and write
         * the same value.
         */
        public String id;
        public String title;
        public String type;
        public String weight;
        public String spec;
        public String score;
        public String code;
        public String img_url;
        public String fileurl;
        public String comment_count;
        public String brief;
        public String flag;
        public String author;
        public String type1_name;
        public String type1_id;
        public String type2_name;
        public String type2_id;
        public String type3_name;
        public String type3_id;
        public String img2_url;
        public String img3_url;
        /**
         * Unlike the other fields, vtime is private and reachable only through getVTime and
         * setVTime.
         */
        private String vtime;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getType3_id() {
            return type3_id;
        }

        public void setType3_id(String type3_id) {
            this.type3_id = type3_id;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getImg3_url() {
            return img3_url;
        }

        public void setImg3_url(String img3_url) {
            this.img3_url = img3_url;
        }

        public String getType2_id() {
            return type2_id;
        }

        public void setType2_id(String type2_id) {
            this.type2_id = type2_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getType1_id() {
            return type1_id;
        }

        public void setType1_id(String type1_id) {
            this.type1_id = type1_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getType2_name() {
            return type2_name;
        }

        public void setType2_name(String type2_name) {
            this.type2_name = type2_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg2_url() {
            return img2_url;
        }

        public void setImg2_url(String img2_url) {
            this.img2_url = img2_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getType1_name() {
            return type1_name;
        }

        public void setType1_name(String type1_name) {
            this.type1_name = type1_name;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType3_name() {
            return type3_name;
        }

        public void setType3_name(String type3_name) {
            this.type3_name = type3_name;
        }

        public String getVTime() {
            return vtime;
        }

        public void setVTime(String vtime) {
            this.vtime = vtime;
        }

        /**
         * Builds Article{name='value', ...} over twenty fields in a fixed order; author and vtime
         * are left out, and a null field prints as the text null. For example, title "A" and id
         * "7" appear as title='A' and id='7' inside the braces.
         */
        @Override
        public String toString() {
            return "Article{" +
                    "brief='" + brief + '\'' +
                    ", type3_id='" + type3_id + '\'' +
                    ", comment_count='" + comment_count + '\'' +
                    ", img3_url='" + img3_url + '\'' +
                    ", type2_id='" + type2_id + '\'' +
                    ", code='" + code + '\'' +
                    ", flag='" + flag + '\'' +
                    ", type1_id='" + type1_id + '\'' +
                    ", weight='" + weight + '\'' +
                    ", type2_name='" + type2_name + '\'' +
                    ", title='" + title + '\'' +
                    ", img2_url='" + img2_url + '\'' +
                    ", type='" + type + '\'' +
                    ", spec='" + spec + '\'' +
                    ", score='" + score + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", type1_name='" + type1_name + '\'' +
                    ", fileurl='" + fileurl + '\'' +
                    ", id='" + id + '\'' +
                    ", type3_name='" + type3_name + '\'' +
                    '}';
        }
    }
}
