/*
 * Holds chart data: a sum, a tip, side labels, colours and a list of time/total points.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class BarDatas {
    /**
     * A boxed Integer, so it is null until set, and unboxing it then throws.
     */
    public Integer sum;
    public String tip;
    public String chartleft;
    public String chartright;
    public List<String> bgcolor;
    public List<ListBean> list;


    public static class ListBean {

        public String time;
        public String total;

    }
}
