/*
 * Holds a code string and a list of banners, each with id, title, picture URL and state.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class BannerBean {

    public String code;
    public List<Banner> responsebody;

    public static class Banner {

        public String uiId;
        public String uiTitle;
        public String uiPictureUrl;
        public String state;
    }
}
