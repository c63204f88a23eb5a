/*
 * Fixed data for a locally defined channel entry: a drawable resource id, title, subtitle and
 * code. All four are set once in the constructor and only read through getters.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 本地频道/入口数据：图标、标题、副标题、编码
 */
public class ChannelBean {
    /**
     * Android drawable resource id, passed to setImageResource by ChannelTwoAdapter.
     */
    private int channelImg;
    private String title;
    private String subtitle;
    private String code;

    public ChannelBean(int channelImg, String title, String subtitle, String code) {
        this.channelImg = channelImg;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
    }

    public int getChannelImg() {
        return channelImg;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }
}
