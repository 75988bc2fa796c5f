package com.telladex.tudou_shop.bean;

/**
 * One choice of an order filter group: its label and the value sent for it.
 */
public class ParamBean {
    public String name;
    public String val;
}
