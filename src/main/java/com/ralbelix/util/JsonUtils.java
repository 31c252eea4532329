/*
 * Turns a bean into a map by writing it as fastjson text and parsing that text back as a JSON
 * object, which is itself a map.
 */
package com.ralbelix.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON helpers on fastjson.
 */
public class JsonUtils {

    /**
     * The bean's properties as a map (name to value); null properties are left out.
     */
    public static Map<String, Object> toMap(Object bean) {
        return JSON.parseObject(JSON.toJSONString(bean));
    }
}
