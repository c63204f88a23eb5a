/*
 * Holds a result code and one nested record of personal string fields, read and written through
 * plain accessors. success() is the only check on the code. The nested record gives two views of
 * its sex value: getUmSex turns it into a display character, and getUmSexId returns it as stored.
 */
package com.velvovan.djzx.ui.bean;

public class UserInfoBean {

    private String code;
    /**
     * Null until set, so reading nested fields from a response that never got one needs a null
     * check.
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

    /**
     * Calls equals on the literal, so a null code gives false instead of throwing; only the exact
     * string 000000 counts, so "0" or " 000000" gives false.
     */
    public boolean success() {
        return "000000".equals(code);
    }

    public static class ResponseBody {
                private String umAddressId;
                private String umName;
                private String umIdcard;
                private String umPhone;
                private String umEmail;
                private String nickname;
                private String avatarphoto;
                private String addressName;
                private String workunit;
                private String umSex;
                private String nation;
                private String nativeplace;
                private String education;
                private String political;
                private String hiredate;

        public String getUmAddressId() {
            return umAddressId;
        }

        public void setUmAddressId(String umAddressId) {
            this.umAddressId = umAddressId;
        }

        public String getUmName() {
            return umName;
        }

        public void setUmName(String umName) {
            this.umName = umName;
        }

        public String getUmIdcard() {
            return umIdcard;
        }

        public void setUmIdcard(String umIdcard) {
            this.umIdcard = umIdcard;
        }

        public String getUmPhone() {
            return umPhone;
        }

        public void setUmPhone(String umPhone) {
            this.umPhone = umPhone;
        }

        public String getUmEmail() {
            return umEmail;
        }

        public void setUmEmail(String umEmail) {
            this.umEmail = umEmail;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarphoto() {
            return avatarphoto;
        }

        public void setAvatarphoto(String avatarphoto) {
            this.avatarphoto = avatarphoto;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        /**
         * "1" gives 男, and any other value, null, "0" or "2" included, gives 女, so a missing value
         * reads the same as a stored non-1 value.
         */
        public String getUmSex() {
            return "1".equals(umSex)?"男":"女";
        }

        /**
         * Returns the stored value, such as "1" or null; use it when the raw value must be
         * compared or passed on, since getUmSex cannot tell null apart from other values.
         */
        public String getUmSexId(){
            return umSex;
        }

        /**
         * Stores the raw value; feeding getUmSex's output back in stores 男 instead of "1", after
         * which getUmSex returns 女, so copy the value through getUmSexId.
         */
        public void setUmSex(String umSex) {
            this.umSex = umSex;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public void setNativeplace(String nativeplace) {
            this.nativeplace = nativeplace;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getPolitical() {
            return political;
        }

        public void setPolitical(String political) {
            this.political = political;
        }

        public String getHiredate() {
            return hiredate;
        }

        public void setHiredate(String hiredate) {
            this.hiredate = hiredate;
        }
    }


}
