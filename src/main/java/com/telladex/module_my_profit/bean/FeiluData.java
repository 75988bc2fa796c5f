/*
 * Holds code, msg and a list of items. Each item has a name, a tip, a key and an option list of
 * name/val pairs.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class FeiluData {


    public String code;
    public String msg;
    public List<ListBean> list;
    public static class ListBean2 {

        public String name;
        public String val;
    }
    public static class ListBean {

        public String name;
        public String tip;
        public String key;
        public List<ListBean2> option;


    }
}
