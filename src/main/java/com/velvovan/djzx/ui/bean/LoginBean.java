/*
 * Holds a result code string and a Login record of account and profile values. success() reports
 * whether the code is exactly "000000". The nested Login stores every value as text, with two
 * exceptions in behaviour: getUmSex maps the stored value to a display label, and complete() turns
 * the iscomplete flag into a boolean.
 */
package com.velvovan.djzx.ui.bean;

//登录返回的字段
public class LoginBean {
    private String code;
    private Login responsebody;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Login getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(Login responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns a boxed Boolean that is never null, because equals yields a primitive; a null code
     * or any other text, such as "000001", gives false.
     */
    public Boolean success() {
        return "000000".equals(code);
    }

    public static class Login {
        private String memberId;
        private String flag;
        private String status;
        /**
         * Points total as text, not parsed here.
         */
        private String integration;
        private String nickname;
        private String avatarphoto;
        private String ismodelworker;
        private String createtime;
        private String umName;
        private String umSex;
        private String workunit;
        private String addressName;
        private String iscomplete;
        private String umAccount;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getUmAccount() {
            return umAccount;
        }

        public void setUmAccount(String umAccount) {
            this.umAccount = umAccount;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIntegration() {
            return integration;
        }

        public void setIntegration(String integration) {
            this.integration = integration;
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

        /**
         * This getter and setter pair reads and writes the ismodelworker field.
         */
        public String getIsmodleworker() {
            return ismodelworker;
        }

        public void setIsmodleworker(String ismodelworker) {
            this.ismodelworker = ismodelworker;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUmName() {
            return umName;
        }

        public void setUmName(String umName) {
            this.umName = umName;
        }

        public String getUmSex() {
            // Only the exact text "1" maps to 男; every other value, including null, "0" or "2",
            // falls through to 女, so a missing value still shows 女. The getter returns the label
            // rather than the stored value, so the value passed to setUmSex cannot be read back.
            if ("1".equals(umSex)) {
                return "男";
            } else {
                return "女";
            }
        }

        public void setUmSex(String umSex) {
            this.umSex = umSex;
        }

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public boolean complete() {
            // "1".equals(...) keeps a null iscomplete from throwing; null and any text other than
            // "1" give false.
            return "1".equals(iscomplete);
        }
    }
}
