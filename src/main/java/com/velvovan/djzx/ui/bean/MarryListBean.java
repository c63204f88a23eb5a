/*
 * Response model for the profile list, with public code and responsebody fields that callers read
 * directly instead of through getters.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

/**
 * 相亲列表
 */
public class MarryListBean {
    public String code;
    public List<MarryList> responsebody;

    /**
     * Each entry carries an id, name, sex, time, and picture address, all as strings.
     */
    public static class MarryList {
        private String marryId;
        private String name;
        private String sex;
        private String marryTime;
        private String picture;

        public String getMarryId() {
            return marryId;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getMarryTime() {
            return marryTime;
        }

        public String getPicture() {
            return picture;
        }
    }
}
