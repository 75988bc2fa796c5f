/*
 * Holds an Integer pagenum and a list of rows with cash, month, addtime, cid and inter strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class JiHisData {



    public Integer pagenum;
    public List<ListBean> list;


    public static class ListBean {

        public String cash;
        public String month;
        public String addtime;
        public String cid;
        public String inter;
    }
}
