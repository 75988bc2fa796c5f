/*
 * Holds a mername, a pagenum, a head with total and inamount, and rows with order number, income,
 * fee, rate and start time, all as strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class ChartOrderBean {



    public String mername;
    public String pagenum;
    public HeadBean head;
    public List<ListBean> list;


    public static class HeadBean {

        public String total;
        public String inamount;
    }

    public static class ListBean {

        public String out_order_no;
        public String use;
        public String income;
        public String time_start_time;
        public String user_type;
        public String fee;
        public String byname;
        public String rate;
    }
}
