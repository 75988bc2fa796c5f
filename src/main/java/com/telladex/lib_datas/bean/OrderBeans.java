/*
 * Holds one order as public fields, mostly strings, with no accessors.
 */
package com.telladex.lib_datas.bean;

/**
 * One order of the order history.
 */
public class OrderBeans {
    public String order_sn;
    public String order_amount;
    public String shipping_fee;
    public String add_time;
    /**
     * order_integral is the only int field here, so it reads 0 when unset rather than null.
     */
    public int order_integral;
    public String platform;
    public String tip;
    public String consignee;
    public String url;
    public String showispay;
    public String showpay;
    public String showclose;
    public String showdetail;
}
