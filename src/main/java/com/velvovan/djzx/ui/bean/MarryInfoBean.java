/*
 * Response model for one profile's detail: a result code and a MarryInfo object holding the
 * picture, personal details, contact phone, introduction and two status fields. Every value is a
 * string read through getters.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 相亲资料详情
 */
public class MarryInfoBean {
    private String code;
    /**
     * A single object here, unlike the list beans, which carry a list under the same key.
     */
    private MarryInfo responsebody;

    public String getCode() {
        return code;
    }

    public MarryInfo getResponseBody() {
        return responsebody;
    }

    /**
     * Height, birthday and salary are strings, so callers must parse them before any arithmetic or
     * comparison.
     */
    public static class MarryInfo {
        private String picture;
        private String status;
        private String name;
        private String sex;
        private String salary;
        private String birthday;
        private String education;
        private String height;
        private String phone;
        private String introduce;
        private String marryStatus;

        public String getPicture() {
            return picture;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getSalary() {
            return salary;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEducation() {
            return education;
        }

        public String getHeight() {
            return height;
        }

        public String getPhone() {
            return phone;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMarryStatus() {
            return marryStatus;
        }
    }
}
