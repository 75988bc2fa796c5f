/*
 * Holds a keyword and a list of entries with catekey, catename, img, url and machine_no.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class MachineBindD {



    public String keyword;
    public List<ListBean> list;

    public static class ListBean {

        public String catekey;
        public String img;
        public String catename;
        public String url;
        public String machine_no;
    }
}
