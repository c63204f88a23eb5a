/*
 * Holds a code string and a list of example records, each with eId, eName, ePicture and eDetail as
 * private strings. Its ResponseBody is a separate class from ExampleInfoBean.ResponseBody even
 * though the fields match, so an object of one cannot be passed where the other is expected.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ExampleListBean {

    private String code;
    private List<ResponseBody> responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResponseBody> getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(List<ResponseBody> responsebody) {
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

        /**
         * Spelled geteDetail and seteDetail, with a lowercase e, while the other accessors here
         * use a capital E.
         */
        public String geteDetail() {
            return eDetail;
        }

        public void seteDetail(String eDetail) {
            this.eDetail = eDetail;
        }
    }
}
