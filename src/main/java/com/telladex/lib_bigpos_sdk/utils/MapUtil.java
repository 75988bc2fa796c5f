/*
 * Reverse lookups on a String-to-String HashMap, scanning every entry and comparing values with
 * equals.
 */
package com.telladex.lib_bigpos_sdk.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapUtil {

    /**方法1
     * 通过HashMap的value获取key
     */
    public static String getKey(HashMap<String,String> map, String value){
        // There is no early exit, so with several matching keys the last one in the unspecified
        // HashMap iteration order wins; null means no match.
        String key = null;
        //Map,HashMap并没有实现Iteratable接口.不能用于增强for循环.
        for(String getKey: map.keySet()){
            if(map.get(getKey).equals(value)){
                key = getKey;
            }
        }
        return  key;
    }
    /**方法2
     * 通过HashMap的value获取key集合
     */
    public static List<String> getKeyList(HashMap<String,String>map,String value){
        // Collects every matching key in iteration order; no match gives an empty list, not null.
        List<String> keyList = new ArrayList<String>();
        for(String getKey: map.keySet()){
            if(map.get(getKey).equals(value)){
                keyList.add(getKey);
            }
        }
        return  keyList;
    }

}
