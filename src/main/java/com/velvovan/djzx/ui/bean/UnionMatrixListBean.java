/*
 * Wraps a list of joint-matrix public-welfare activities, plus four top-level strings: publicName,
 * publicUrl, appName and appUrl. None of those four appear in the sample payload. Each
 * ResponseBody entry holds an id, join time, main picture, a delete flag, subtitle, address id,
 * content, title and visit count, all as strings with plain accessors.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class UnionMatrixListBean {

    /**
     * responsebody : [{"unionMatrixId":"联合矩阵活动编号","addtime":"加入时间","picture":"主图","isDel":"","subtitle":"副标题","addressId":"地址id","content":"活动内容","unionMatrixTitle":"公益联合矩阵活动标题"}]
     * code : 0
     */
    private String publicName;

    /**
     * publicName and publicUrl sit beside appName and appUrl. This class only stores them and does
     * not check that each name comes with its URL.
     */
    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;

    }

    private String appName;
    private String publicUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    private String appUrl;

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

    /**
     * One activity entry. Every field is set and returned without change.
     */
    public static class ResponseBody {
        /**
         * unionMatrixId : 联合矩阵活动编号
         * addtime : 加入时间
         * picture : 主图
         * isDel :
         * subtitle : 副标题
         * addressId : 地址id
         * content : 活动内容
         * unionMatrixTitle : 公益联合矩阵活动标题
         */

        private String unionMatrixId;
        private String addtime;
        private String picture;
        /**
         * isDel is empty in the sample, so an empty string is one possible value.
         */
        private String isDel;
        private String subtitle;
        /**
         * addressId holds an address id per its note, not the address text itself.
         */
        private String addressId;
        private String content;

        /**
         * The title accessors sit above their field, but they read and write unionMatrixTitle like
         * the others.
         */
        public String getUnionMatrixTitle() {
            return unionMatrixTitle;
        }

        public void setUnionMatrixTitle(String unionMatrixTitle) {
            this.unionMatrixTitle = unionMatrixTitle;
        }

        private String unionMatrixTitle;

        public String getUnionMatrixId() {
            return unionMatrixId;
        }

        public void setUnionMatrixId(String unionMatrixId) {
            this.unionMatrixId = unionMatrixId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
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

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * visitnum is a visit count held as a string and is missing from the sample payload, so it
         * stays null when absent. Parse it before comparing counts.
         */
        public String getVisitnum() {
            return visitnum;
        }

        public void setVisitnum(String visitnum) {
            this.visitnum = visitnum;
        }

        private String visitnum;
    }
}
