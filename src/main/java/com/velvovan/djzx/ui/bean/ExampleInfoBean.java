/*
 * Holds one example record with a code string; the record carries eId, eName, ePicture and eDetail
 * as private strings. ExampleListBean uses the same four fields but holds a list of them, and its
 * eDetail accessors are spelled geteDetail and seteDetail instead of getEDetail and setEDetail.
 */
package com.velvovan.djzx.ui.bean;

public class ExampleInfoBean {

    private String code;
    /**
     * A single object, null until setResponseBody is called.
     */
    private ResponseBody responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResponseBody getResponseBody() {
        return responsebody;
    }

    public void setResponseBody(ResponseBody responsebody) {
        this.responsebody = responsebody;
    }

    public static class ResponseBody {

        private String eId;
        private String eName;
        private String ePicture;
        private String eDetail;

        public String getEId() {
            return eId;
        }

        public void setEId(String eId) {
            this.eId = eId;
        }

        public String getEName() {
            return eName;
        }

        public void setEName(String eName) {
            this.eName = eName;
        }

        public String getEPicture() {
            return ePicture;
        }

        public void setEPicture(String ePicture) {
            this.ePicture = ePicture;
        }

        public String getEDetail() {
            return eDetail;
        }

        public void setEDetail(String eDetail) {
            this.eDetail = eDetail;
        }
    }
}
