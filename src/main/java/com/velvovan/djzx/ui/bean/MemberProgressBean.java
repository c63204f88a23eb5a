/*
 * Public fields only: a code string and a Progress with two status strings.
 */
package com.velvovan.djzx.ui.bean;

public class MemberProgressBean {

    public String code;
    public Progress responsebody;

    public static class Progress {
        public String umStatus;
        public String euStatus;

    }
}
