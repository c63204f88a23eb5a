/*
 * Response model for a category list, where each Classify holds an id and a display name.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

/**
 * 分类列表（新视界、律师分类）
 */
public class ClassifyBean {
    /**
     * A reflection-based JSON mapper matches the field name responsebody, not the camel-case
     * getter name.
     */
    private List<Classify> responsebody;

    public List<Classify> getResponseBody() {
        return responsebody;
    }

    public static class Classify {
        private String cid;
        private String cname;

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }
    }
}
