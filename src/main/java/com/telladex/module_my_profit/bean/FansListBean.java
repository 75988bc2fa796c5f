/*
 * Holds a count, a relation and a list of allys entries with name, tel, level and icon strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class FansListBean {


    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    public int count;
    public String relation;
    public List<AllysBean> allys;



    public static class AllysBean {

        public String regtime;
        public String cid;
        public String isliv;
        public String tel;
        public String note;
        public String allyname;
        public String level;
        public String user_head;
        public String isslt;
        public String relation;
        public String level_icon;
    }
}
