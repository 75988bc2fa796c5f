/*
 * Two-string time window holder: end_time and strat_time.
 */
package com.telladex.tudou_shop.bean;

public class TiBean {
    public String end_time;
    public String strat_time;
}
