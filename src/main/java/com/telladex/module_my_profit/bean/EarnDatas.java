/*
 * Holds a head of four summary strings, a pagenum and a list of rows with amount, mername, income,
 * type, icon and transtime. Every value is a string, so callers must parse numbers themselves.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class EarnDatas {



    public HeadBean head;
    public String pagenum;
    public List<ListBean> list;


    public static class HeadBean {

        public String amount;
        public String total;
        public String inamount;
        public String machinesum;
    }

    public static class ListBean {

        public String transamount;
        public String mername;
        public String income;
        public String qrcode;
        public String val;
        public String title;
        public String pay_way;
        public String type;
        public String info;
        public String icon;
        public String transtime;
    }
}
