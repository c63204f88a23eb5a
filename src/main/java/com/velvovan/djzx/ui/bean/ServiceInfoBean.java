/*
 * Carries one service or partner entry in detail: a status code and a ServiceInfo with id, title,
 * type, picture, company address, partner phone and partnership reason, all strings. Unlike
 * ServiceList.ListBean, it includes scType with accessors.
 */
package com.velvovan.djzx.ui.bean;

public class ServiceInfoBean {


    /**
     * responsebody : {"scId":"s","scTitle":"","scType":"","scPicture":"","scAddress":"","scPhone":"","scContent":""}
     * code : 0
     */

    private String code;
    /**
     * In the sample, every value is an empty string except scId. An empty string is a normal field
     * value here, distinct from a null body.
     */
    private ServiceInfo responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ServiceInfo getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(ServiceInfo responsebody) {
        this.responsebody = responsebody;
    }

    public static class ServiceInfo {


        /**
         * 服务编号
         */
                private String scId;
        public String getScId() {
            return scId;
        }

        public void setScId(String scId) {
            this.scId = scId;
        }
            /**
         * 标题
         */
            private String scTitle;
        public String getScTitle() {
            return scTitle;
        }

        public void setScTitle(String scTitle) {
            this.scTitle = scTitle;
        }
            /**
         * 类型
         */
            private String scType;
        /**
         * scType is a free string; nothing here restricts its values.
         */
        public String getScType() {
            return scType;
        }

        public void setScType(String scType) {
            this.scType = scType;
        }
            /**
         * 图片
         */
            private String scPicture;
        public String getScPicture() {
            return scPicture;
        }

        public void setScPicture(String scPicture) {
            this.scPicture = scPicture;
        }
            /**
         * 公司地址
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
         * The phone is kept as a string, so spaces, leading zeros and a plus sign survive. Code
         * that dials it must strip formatting itself.
         */
        public String getScPhone() {
            return scPhone;
        }

        public void setScPhone(String scPhone) {
            this.scPhone = scPhone;
        }
            /**
         * 合作理由
         */
            private String scContent;
        /**
         * scContent carries the partnership reason text per its note.
         */
        public String getScContent() {
            return scContent;
        }

        public void setScContent(String scContent) {
            this.scContent = scContent;
        }

    }
}
