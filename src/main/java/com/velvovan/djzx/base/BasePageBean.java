package com.velvovan.djzx.base;

import java.util.List;

/**
 * 分页列表的通用返回：code 与 responsebody 列表
 */
public class BasePageBean<T> {
    public String code;
    /**
     * Gson leaves this null when the field is missing from the response.
     */
    public List<T> responsebody;
}
