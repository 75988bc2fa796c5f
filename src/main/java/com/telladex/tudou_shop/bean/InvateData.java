/*
 * Holds a page of invite records with periods and page number. Each ListBean gives phone, name,
 * times, mno and a validity flag.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class InvateData {

    public List<ListBean> list ;
        public String periods;
        public String pagenum;

        public static class ListBean {
            public String phone;
            public String cnname;
            public String vaildtime;
            public String mno;
            public String bandtime;
            //是否有效
            public String isvaild;
        }

}
