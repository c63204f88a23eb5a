/*
 * Thin wrapper over one shared Gson instance, for parsing JSON into a given class and serializing
 * objects back.
 */
package com.velvovan.djzx.utils;

import com.google.gson.Gson;

/**
 * Gson解析工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T processJSON(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
