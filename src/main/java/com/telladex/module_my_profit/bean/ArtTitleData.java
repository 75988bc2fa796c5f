/*
 * Holds a list of category entries, each a term_id and name pair.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class ArtTitleData {

    public List<CatesBean> cates;




    public static class CatesBean {

        public String term_id;
        public String name;
    }
}
