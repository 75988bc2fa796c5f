/*
 * Product card fields on top of ResponseBean, all strings.
 */
package com.telladex.tudou_shop.bean;

public class SelectionProductBean extends ResponseBean {

    /**
     * Only itempic starts as an empty string rather than null, so image loading gets a non-null
     * value unless it is later set to null.
     */
    public String itempic = "";
    public String itemsale;
    public String couponmoney;
    public String itemid;
    public String shopname;
    public String shoptype;
    public String tip;
    public String itemprice;
    public String itemtitle;
    public String tkmoneys;
    public String tkmoney;
    public String itemendprice;
    public String platform;

}
