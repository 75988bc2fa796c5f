/*
 * Holds a String pagenum and a list of rows with amount, attr, entry, e_balance, note and addtime
 * strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class JiUncomeData {


    public String pagenum;
    public List<ListBean> list;



    public static class ListBean {

        public String amount;
        public String attr;
        public String addtime;
        public String e_balance;
        public String entry;
        public String note;

    }
}
