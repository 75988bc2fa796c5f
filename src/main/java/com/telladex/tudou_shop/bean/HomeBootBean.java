package com.telladex.tudou_shop.bean;

/**
 * Answer of Additional.Bootindex, the mall home data.
 */
public class HomeBootBean {

    public static class MinmenuBean {
        public String title;
        public String imgsrc;
    }
}
