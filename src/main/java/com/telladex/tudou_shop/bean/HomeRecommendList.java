/*
 * One page of recommended products, with page, type, item id and an int page size.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class HomeRecommendList {

    public String page;
    public List<SelectionProductBean> data;
    public String type;
    public String itemid;

    public int pagesize;
}
