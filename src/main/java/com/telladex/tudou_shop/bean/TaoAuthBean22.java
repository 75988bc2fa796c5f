/*
 * Wraps a single url in a nested DataBean under data.
 */
package com.telladex.tudou_shop.bean;

public class TaoAuthBean22 {
    public DataBean data;

    public static class DataBean {

        public String url;
    }
}
