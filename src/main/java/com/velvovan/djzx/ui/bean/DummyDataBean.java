/*
 * Holds an image resource id, a title and content, all set once in the constructor; the class
 * exposes no getters.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 本地占位数据：图片、标题、内容
 */
public class DummyDataBean {
    private int img;
    private String title;
    private String content;

    public DummyDataBean(int img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }
}
