/*
 * Holds a result code string and a list of ResponseBody entries, each with an item's name, picture
 * URL, points, quantity, date and ids as text. Every value is stored and returned unchanged.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class IntegralUse {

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
        /**
         * cId and cid are separate fields with separate accessors, getCId/setCId and
         * getCid/setCid; setting one leaves the other unchanged, so a caller must read the one
         * that was filled.
         */
        private String cId;
        private String cid;
        private String pictureUrl;
        /**
         * Points amount as text, read through getOPoints and never parsed here.
         */
        private String oPoints;
        private String oId;
        /**
         * Quantity as text, so callers doing arithmetic must parse it and handle null.
         */
        private String num;
        private String date;
        private String commodityName;

        public String getOPoints() {
            return oPoints;
        }

        public void setOPoints(String oPoints) {
            this.oPoints = oPoints;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * The accessor pair for oId uses the names getoId and setoId.
         */
        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }
    }
}
