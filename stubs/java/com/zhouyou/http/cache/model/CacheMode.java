// Stand-in for the RxEasyHttp library (com.zhouyou.http): only the members this app calls.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE, FIRSTCACHE
}
