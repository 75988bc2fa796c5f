/*
 * Nests two lists: a link string plus named Lisss groups, each holding Par entries with otype,
 * catename and catekey.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BanParData {



    public String link;
    public ArrayList<Lisss> list;

    public static class Lisss{
        public String name;
        public ArrayList<Par> list;
    }

    /**
     * Serializable, so a Par can travel through Java serialization on its own.
     */
    public static class Par implements Serializable {
        public String otype;
        public String catename;
        public String catekey;
    }
}
