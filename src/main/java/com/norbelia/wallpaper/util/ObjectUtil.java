/*
 * Provides null-aware equality and flattens an object into a string map through fastjson. objToMap
 * serialises the object to fastjson's JSON tree. When the top level is a map, it copies each
 * non-null entry as key and value strings into a LinkedHashMap, in the order that map iterates.
 */
package com.norbelia.wallpaper.util;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectUtil {

    public static boolean equals(Object a, Object b) {
        // Two nulls count as equal. A null a with a non-null b is unequal, and b.equals is never
        // called.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The object's properties as strings, for a query map; null properties are left out.
     */
    public static Map<String, String> objToMap(Object obj) {
        Map<String, String> map = new LinkedHashMap<>();
        Object json = obj == null ? null : JSON.toJSON(obj);
        // A null object, or one that serialises to something other than a map, such as a number or
        // a string, yields an empty map rather than null.
        if (json instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                if (entry.getValue() != null) {
                    // Nested values are turned into text by String.valueOf, so each stays a single
                    // entry instead of being flattened into more keys.
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }
}
