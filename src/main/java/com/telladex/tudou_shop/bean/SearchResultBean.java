/*
 * A page of product results together with the query state: keyword, sort and sortkey, hascoupon,
 * min_id, page and an int PageSize.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class SearchResultBean extends ResponseBean {
    public List<SelectionProductBean> data;
    public String page;
    public String sort;
    public String keyword;
    public String min_id;
    public String hascoupon;
    public String sortkey;
    public int PageSize;
}
