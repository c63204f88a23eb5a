/*
 * Response model that holds only the result code string.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 通用返回码
 */
public class CommonBean {
    public String code;
}
