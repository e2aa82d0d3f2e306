/*
 * Parses a JSON string into the given class with fastjson.
 */
package com.calremex.v1.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
