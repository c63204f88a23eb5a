/*
 * Pairs a video name with an int play position; the empty constructor leaves null and 0.
 */
package com.velvovan.djzx.ui.bean;

public class VideoPosition {
    public String vName;//视频名

    public int vPosition;//播放位置

    public VideoPosition() {
    }

    public VideoPosition(String vName, int vPosition) {
        this.vName = vName;
        this.vPosition = vPosition;
    }
}
