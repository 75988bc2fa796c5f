/*
 * Flat record of string fields for one entry in ChildShopListDa, in blank-line-separated groups.
 */
package com.normeza.yzfbox.bean;

public class ChildShopBean {
    public String icon;
    public String shopname;
    /**
     * Only proname and cityname start as empty strings; every other field starts null, so only
     * these two can have length() or equals() called on them before assignment without a
     * NullPointerException.
     */
    public String proname = "";
    public String cityname = "";
    public String shopid;

    public String city;
    public String province;
    public String cid;


    public String isfavorite;
    public String short_cid;
    public String district;
    public String serialno;
    public String merchants;
    public String status;
    public String note;
    public String distriname;
    public String addtime;
    public String bindqr;

    public String principal;
    public String ShowSzCCB;

}
