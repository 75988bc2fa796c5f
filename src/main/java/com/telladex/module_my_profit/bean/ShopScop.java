/*
 * Pairs a string code with a ParamData payload that starts null.
 */
package com.telladex.module_my_profit.bean;

public class ShopScop {

    public String code;
    public ParamData data;
}
