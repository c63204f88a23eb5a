/*
 * Holds one item's detail record and a list of attachments. The detail mixes strings with ints and
 * an untyped flag. Accessors store and return values as given, with no conversion or checks.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ZjgInfoBean {

    private InfoDetailBean InfoDetail;
    /**
     * Declared with a wildcard, so elements read back only as Object and nothing but null can be
     * added through this type; callers must cast to whatever type the setter received.
     */
    private List<?> AttachList;

    public InfoDetailBean getInfoDetail() {
        return InfoDetail;
    }

    public void setInfoDetail(InfoDetailBean value) {
        this.InfoDetail = value;
    }

    public List<?> getAttachList() {
        return AttachList;
    }

    public void setAttachList(List<?> value) {
        this.AttachList = value;
    }

    public static class InfoDetailBean {

        private String InfoID;
        private String Title;
        private String Content;
        /**
         * The int fields here, AllowPublish, SortSQ and CLickTimes, default to 0 when never set,
         * so a missing value cannot be told from a real zero.
         */
        private int AllowPublish;
        private String InfoUrl;
        private String InfoDate;
        private String PostDate;
        private int SortSQ;
        /**
         * Typed as Object, so it may hold a string, number, boolean or null; getDelFlag returns it
         * uncast and callers must check its type before use.
         */
        private Object DelFlag;
        /**
         * Accessor names follow this field's mixed case exactly, as getCLickTimes and
         * setCLickTimes.
         */
        private int CLickTimes;

        private String upfilepic;

        public String getInfoID() {
            return InfoID;
        }

        public void setInfoID(String value) {
            this.InfoID = value;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String value) {
            this.Title = value;
        }

        public String getInfoUrl() {
            return InfoUrl;
        }

        public void setInfoUrl(String value) {
            this.InfoUrl = value;
        }

        public String getInfoDate() {
            return InfoDate;
        }

        public void setInfoDate(String value) {
            this.InfoDate = value;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String value) {
            this.Content = value;
        }

        public String getPostDate() {
            return PostDate;
        }

        public void setPostDate(String value) {
            this.PostDate = value;
        }

        public int getSortSQ() {
            return SortSQ;
        }

        public void setSortSQ(int value) {
            this.SortSQ = value;
        }

        public Object getDelFlag() {
            return DelFlag;
        }

        public void setDelFlag(Object value) {
            this.DelFlag = value;
        }

        public int getAllowPublish() {
            return AllowPublish;
        }

        public void setAllowPublish(int value) {
            this.AllowPublish = value;
        }

        public int getCLickTimes() {
            return CLickTimes;
        }

        public void setCLickTimes(int value) {
            this.CLickTimes = value;
        }

        public String getUpfilepic() {
            return upfilepic;
        }

        public void setUpfilepic(String upfilepic) {
            this.upfilepic = upfilepic;
        }
    }
}
