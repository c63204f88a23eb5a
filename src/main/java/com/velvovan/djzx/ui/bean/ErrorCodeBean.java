/*
 * Holds two public strings, code and state, with no methods or checks.
 */
package com.velvovan.djzx.ui.bean;

/**
 * 错误码的解析
 */
public class ErrorCodeBean {

    public String code;
    public String state;
}
