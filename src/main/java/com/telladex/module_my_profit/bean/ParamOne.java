/*
 * Holds a named, typed entry with arguments and an item list; each item's cateid and catename
 * start non-null with fixed defaults.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class ParamOne {

    public List<ListBean> list;
    public String arguments;
    public String name;
    public String type;

    public static class ListBean {
        public String cateid = "";
        public String catename = "全部类型";
        public String key;
        public String name;
    }
}
