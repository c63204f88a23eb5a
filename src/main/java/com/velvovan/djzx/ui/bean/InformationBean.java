/*
 * Holds a code, a status and a list of information entries, each made of public strings such as
 * ieTitle, ieUrl, iePictureUrl, subhead and field2.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class InformationBean {

    public String code;
    public String status;
    public List<Information> responsebody;

    public static class Information {

        public String ieId;
        public String ieTitle;
        public String ieUrl;
        public String iePictureUrl;
        public String ieUploadtime;
        public String subhead;
        public String field2;
    }
}
