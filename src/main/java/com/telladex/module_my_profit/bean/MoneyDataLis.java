/*
 * Holds a balance, time, type and Integer pagesize, plus a list of entries with entry, amount,
 * attr, e_balance, note and record_id.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class MoneyDataLis {


    public Integer pagesize;
    public String balance;
    public String time;
    public String type;
    public List<ListBean> list;


    public static class ListBean {

        public String entry;
        public String amount;
        public String note;
        public String addtime;
        public String type;
        public String e_balance;
        public String record_id;
        public String attr;
    }
}
