/*
 * Holds a result code string and a list of ResponseBody entries, each describing one points record
 * as text: an id, a status, a time, a description and a value. getResponseBody hands back the same
 * list reference that was set, so changes made through it affect this bean.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class IntegralHistoryBean {

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResponseBody> getResponseBody() {
        // Returns null until setResponseBody is called, so callers that iterate should check
        // first.
        return responsebody;
    }

    public void setResponseBody(List<ResponseBody> responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {
        private String mpId;

        public String getMpId() {
            return mpId;
        }

        public void setMpId(String mpId) {
            this.mpId = mpId;
        }

        private String pointsstatus;
        private String pointstime;
        private String pointscontent;
        /**
         * Points amount kept as a string; its number format is whatever was set, and nothing here
         * parses it.
         */
        private String pointsvalue;

        public String getPointsstatus() {
            return pointsstatus;
        }

        public void setPointsstatus(String pointsstatus) {
            this.pointsstatus = pointsstatus;
        }

        public String getPointstime() {
            return pointstime;
        }

        public void setPointstime(String pointstime) {
            this.pointstime = pointstime;
        }

        public String getPointscontent() {
            return pointscontent;
        }

        public void setPointscontent(String pointscontent) {
            this.pointscontent = pointscontent;
        }

        public String getPointsvalue() {
            return pointsvalue;
        }

        public void setPointsvalue(String pointsvalue) {
            this.pointsvalue = pointsvalue;
        }
    }
}
