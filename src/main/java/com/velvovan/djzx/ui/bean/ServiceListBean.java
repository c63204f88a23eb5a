/*
 * Maps a partner list response whose responsebody is an array of ResponseBody entries, each
 * holding id, name, photo, address, phone and reason strings. Each entry also has a public scType
 * field with no accessor, which the sample payload does not include.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ServiceListBean {


    /**
     * responsebody : [{"scId":"合作伙伴编号","scTitle":"","scPicture":"合作伙伴照片","scContent":"","scAddress":"","scPhone":""}]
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
     * scType is read and written directly on each entry; the other fields go through getters and
     * setters.
     */
    public static class ResponseBody {
        /**
         * 合作伙伴类型
         */
        public String scType;
        /**
         * 合作伙伴编号
         */
        private String scId;
        public String getScId() {
            return scId;
        }

        public void setScId(String scId) {
            this.scId = scId;
        }
        /**
         * 合作伙伴名字
         */
        private String scTitle;
        /**
         * scTitle holds the partner name per its note, while ServiceInfoBean labels the same key
         * as a title.
         */
        public String getScTitle() {
            return scTitle;
        }

        public void setScTitle(String scTitle) {
            this.scTitle = scTitle;
        }
        /**
         * 合作伙伴照片
         */
        private String scPicture;
        public String getScPicture() {
            return scPicture;
        }

        public void setScPicture(String scPicture) {
            this.scPicture = scPicture;
        }
        /**
         * 合作伙伴地址
         */
        private String scAddress;
        public String getScAddress() {
            return scAddress;
        }

        public void setScAddress(String scAddress) {
            this.scAddress = scAddress;
        }
        /**
         * 合作伙伴电话
         */
        private String scPhone;
        /**
         * The phone is a string, so its formatting is kept exactly as received.
         */
        public String getScPhone() {
            return scPhone;
        }

        public void setScPhone(String scPhone) {
            this.scPhone = scPhone;
        }
        /**
         * 合作伙伴理由
         */
        private String scContent;
        /**
         * scContent holds the partnership reason text, returned unchanged.
         */
        public String getScContent() {
            return scContent;
        }

        public void setScContent(String scContent) {
            this.scContent = scContent;
        }
    }
}
