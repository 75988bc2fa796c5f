/*
 * Converts a string map into an object of the given class through a Gson JSON tree: keys match
 * field names, and unknown keys are ignored.
 */
package com.melneria.agentlibrary.utils;

import com.google.gson.Gson;

import java.util.Map;

public class TransMapToBeanUtils {
    private static final Gson GSON = new Gson();

    /** A request bean whose fields are the map's keys. */
    public static Object mapToBean(Map<String, String> map, Class<?> type) {
        return GSON.fromJson(GSON.toJsonTree(map), type);
    }

    public static Object mapToObject(Map<String, String> map, Class<?> type) {
        return mapToBean(map, type);
    }
}
