/*
 * Holds a list of Serializable entries with name, tel and note. linkid starts as an empty string
 * rather than null.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.List;

public class ManDDD {



    public List<ListBean> list;


    public static class ListBean implements Serializable{

        public String linkid="";
        public String name;
        public String tel;
        public String note;
    }
}
