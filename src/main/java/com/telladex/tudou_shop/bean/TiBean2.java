/*
 * Same two time fields as TiBean, declared as a separate class.
 */
package com.telladex.tudou_shop.bean;

public class TiBean2 {
    public String end_time;
    public String strat_time;
}
