/*
 * Holds a url, a msg string list and a list of per-month rows. The rows keep their counts and
 * totals as strings, not numbers, and every field starts null.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class ScorData {

    public String url;
    public List<ListBean> list;
    public List<String> msg;

    public static class ListBean {

        public String converlast;
        public String showyear;
        public String convertotal;
        public String status;
        public String showmonth;
        public String month;
        public String ordertotal;
        public String converend;
    }
}
