/*
 * Holds TotalActSum and a list of entries with precent, agid, total, name and head.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class MachineSortData {



    public String TotalActSum;
    public List<ListBean> list;

    public static class ListBean {

        public String precent;
        public String agid;
        public String total;
        public String name;
        public String head;
    }
}
