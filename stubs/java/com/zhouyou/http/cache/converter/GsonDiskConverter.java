// Stand-in for the RxEasyHttp library (com.zhouyou.http): only the members this app calls.
package com.zhouyou.http.cache.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonDiskConverter {
    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T load(String text, Type type) {
        return type == String.class ? (T) text : gson.fromJson(text, type);
    }
}
