/*
 * Plain data holder with no logic: a list of rows, each with four public string fields.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class AgentDa {

    public ArrayList<ListBean> list;

    public static class ListBean {
        public String val;
        public String name;
        public String phone;
        public String head;
    }
}
