/*
 * Holds one set of totals and counts as strings, plus a months list in which each entry pairs a
 * month with act and par strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class MachineDatasss {

    public String sonsum;
    public String catekey;
    public String by;
    public String d30count;
    public String todayactcount;
    public String agentid;
    public String active_sum;
    public String selfsum;
    public List<MonthsBean> months;
    public String par_sum;
    public String sum;
    public String todayparcount;
    public String mall_sum;

    public static class MonthsBean {

        public String act;
        public String month;
        public String par;
    }
}
