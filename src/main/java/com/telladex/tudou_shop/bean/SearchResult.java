/*
 * One search hit: item id, title, pictures, prices, coupon amount, sales, rate, shop type, time
 * window and platform. All of these are strings, and small_images holds extra picture URLs.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class SearchResult {

    public String itemsale;
    public String shoptype;
    public String rate;
    public String itempic;
    public String itemprice;
    public String itemendprice;
    public String couponmoney;
    public String itemid;
    public List<String> small_images;
    public String cache_come;
    public String tip;
    public String start_time;
    public String end_time;
    public String itemtitle;
    public String platform;
}
