/*
 * Holds a list of article entries, each made of public string fields and photo lists.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;
import java.util.List;

public class ArtItemData {


    public List<ListBean> list;



    public static class ListBean {

        public String post_date;
        public String post_excerpt;
        public String post_title;
        public String id;
        public String type;
        public String val;
        public String tpl;
        public String comment_count;
        public List<String> photo;
        /**
         * pics, showfour and mainpic start non-null, so a fresh ListBean can use them without a
         * null check; photo starts null.
         */
        public ArrayList<String> pics = new ArrayList<>();
        public ArrayList<String> showfour = new ArrayList<>();
        public String mainpic ="";
    }
}
