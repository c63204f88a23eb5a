/*
 * Lists who signed up for an offline activity. The response body holds the activity title and a
 * members list, and each MembersBean carries a phone number, nickname and avatar as strings.
 * Callers go through getResponseBody and then getMembers, and either can return null when unset.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class SeeOffLinePeopleBean {


    /**
     * responsebody : {"activityTitle":"标题","members":[{"nickname": "昵称", "avatarphoto":"头像","umPhone":"手机号"}]}
     * code : 0
     */

    private String code;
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
        /**
         * 标题
         */
        private String activityTitle;

        /**
         * 报名成员
         */
        private List<MembersBean> members;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }



        /**
         * Returns the stored list or null, so guard for both null and empty before showing
         * members.
         */
        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        /**
         * One signed-up member. umPhone is a string, so leading zeros and a plus sign are kept as
         * received.
         */
        public static class MembersBean {
            private String umPhone;
            private String nickname;
            private String avatarphoto;

            public String getUmPhone() {
                return umPhone;
            }

            public void setUmPhone(String umPhone) {
                this.umPhone = umPhone;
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
        }
    }
}
